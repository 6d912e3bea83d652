/*
 * Distribution channels the app can ship through, each with the type string that identifies it.
 */
package com.beltavia.environment

/**
 * 应用程序渠道
 */
enum class AppChannel(val type: String) {
    DEFAULT("download"),
    GOOGLE_PLAY("googlePlay"),
    HUAWEI("huawei"),
    XIAOMI("xiaomi"),
    OPPO("oppo"),
    VIVO("vivo"),
    TENCENT("tencent"),
    BAIDU("baidu");

    companion object
}
