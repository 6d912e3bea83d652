/*
 * Names task states by the raw status strings they match.
 */
package com.beltavia.home.images.models

enum class ImageTaskStatus(val status: String) {
    UNKNOWN(""),
    GENERATING("generating"),
    FINISHED("finished");

    companion object
}
