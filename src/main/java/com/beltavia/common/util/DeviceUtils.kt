/*
 * Builds a readable device name from the build manufacturer and model, and detects whether the
 * system is MIUI, Flyme or something else. Both results are cached in the singleton, so after the
 * first call each answer is served from memory.
 */
package com.beltavia.common.util

import android.os.Build
import android.view.WindowManager

import java.lang.reflect.InvocationTargetException

object DeviceUtils {
    /**
     * Cached result of getDeviceName; a null or blank value means it is computed again.
     */
    private var deviceName: String? = null
    /**
     * UNKNOWN means detection has not run yet; the OS getter replaces it on first use.
     */
    private var osType: OSType = OSType.UNKNOWN

    /**
     * Returns an empty string for null or blank input and otherwise upper-cases only the first
     * character, e.g. "galaxy" gives "Galaxy".
     */
    fun capitalize(str: String?): String {
        if (str.isNullOrBlank()) {
            return ""
        }
        val first = str[0]
        return if (Character.isUpperCase(first)) {
            str
        } else {
            Character.toUpperCase(first) + str.substring(1)
        }
    }

    fun getDeviceName(): String {
        val localName = deviceName
        if (!localName.isNullOrBlank()) {
            return localName
        }

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The manufacturer is dropped when the model already starts with it (case-sensitive), so
        // model "Pixel 7" from "google" gives "Google Pixel 7".
        val name = if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            "${capitalize(manufacturer)} $model"
        }
        deviceName = name
        return name
    }

    val OS: OSType
        get() {
            if (osType != OSType.UNKNOWN) {
                return osType
            }

            var isMIUI = false
            try {
                // Reads the system property through reflection; any of the caught lookup failures
                // leaves isMIUI false and moves on to the Flyme check.
                val systemProperties = Class.forName("android.os.SystemProperties")
                val method = systemProperties.getMethod("get", String::class.java)
                val miuiVersion = method.invoke(systemProperties, "ro.miui.ui.version.name") as String
                isMIUI = miuiVersion.isNotBlank()
            } catch (ignore: ClassNotFoundException) {
            } catch (ignore: NoSuchMethodException) {
            } catch (ignore: IllegalAccessException) {
            } catch (ignore: InvocationTargetException) {
            }

            if (isMIUI) {
                osType = OSType.MIUI
            } else {
                var isFlyme = false
                try {
                    // Flyme is inferred only from this declared field being present; its absence
                    // yields OTHER.
                    WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                    isFlyme = true
                } catch (ignore: NoSuchFieldException) {
                }

                osType = if (isFlyme) {
                    OSType.FLYME
                } else {
                    OSType.OTHER
                }
            }
            return osType
        }

    enum class OSType {
        UNKNOWN,
        MIUI,
        FLYME,
        OTHER
    }
}
