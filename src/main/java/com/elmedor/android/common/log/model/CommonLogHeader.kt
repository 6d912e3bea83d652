/*
 * Holds the device, app and user details that each LogItem carries in its header; the secondary
 * constructor maps install parameters onto these fields.
 */
package com.elmedor.android.common.log.model

/**
 * Every field has a default, so CommonLogHeader() gives userId 0, device 2 and empty or 0.0
 * values; the secondary constructor leaves operator, phoneNumber, imei, hostProductId and
 * hostAppVersion at those defaults.
 */
data class CommonLogHeader(
    val userId: Int = 0,
    val device: Int = 2,
    val deviceId: String = "",
    val osVersion: String = "",
    val appVersion: String = "",
    val model: String = "",
    val manufacturer: String = "",
    val operator: String = "",
    val phoneNumber: String = "",
    val screenSize: Double = 0.0,
    val screenWidth: Double = 0.0,
    val screenHeight: Double = 0.0,
    val imei: String = "",
    val vendor: String = "",
    val productId: String = "",
    val hostProductId: String = "",
    val hostAppVersion: String = ""
) {
    /** The header as CommonParams builds it: the user, platform, channel (as vendor) and device of this install. */
    constructor(
        product: String, platform: Int, preloadId: Int, channel: String, version: String, udid: String, osVersion: String,
        deviceName: String, manufacturer: String, screenSize: Double, screenWidth: Double, screenHeight: Double
    ) : this(
        userId = preloadId, device = platform, deviceId = udid, osVersion = osVersion, appVersion = version, model = deviceName,
        manufacturer = manufacturer, screenSize = screenSize, screenWidth = screenWidth, screenHeight = screenHeight,
        vendor = channel, productId = product
    )
}
