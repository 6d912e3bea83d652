/*
 * Model states keyed by their wire status string, with UNKNOWN doubling as the fallback.
 */
package com.beltavia.home.model

enum class ModelStatus(val status: String) {
    UNKNOWN(""),
    NOT_EXIST("notExist"),
    GENERATING("generating"),
    GENERATED("generated");

    companion object {}
}
