/*
 * Maps an emoji flag to a string value: true gives "emoji" and false gives "image".
 */
package com.beltavia.generated.images.detail.model

enum class ImageType(val frogValue: String) {
    EMOJI("emoji"), IMAGE("image");

    companion object {
        fun frogValueFor(isEmoji: Boolean): String {
            return (if (isEmoji) EMOJI else IMAGE).frogValue
        }
    }
}
