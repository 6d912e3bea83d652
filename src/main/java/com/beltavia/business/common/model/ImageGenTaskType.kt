/*
 * Task kinds keyed by a string type, with UNKNOWN as the fallback for unmatched input.
 */
package com.beltavia.business.common.model

enum class ImageGenTaskType(val type: String) {

    UNKNOWN(""),
    IMAGE_GEN_FOR_TRAINING("trainGenImg"),
    IMAGE_GEN("genImg"),

    HD("highDefinition");

    /**
     * True for the two generation kinds; false for HD and UNKNOWN.
     */
    fun isImageGenTask() = this == IMAGE_GEN || this == IMAGE_GEN_FOR_TRAINING

    companion object {
        fun fromType(type: String?): ImageGenTaskType {
            // A null or unmatched type returns UNKNOWN.
            return ImageGenTaskType.values().firstOrNull { it.type == type }
                ?: UNKNOWN
        }
    }
}
