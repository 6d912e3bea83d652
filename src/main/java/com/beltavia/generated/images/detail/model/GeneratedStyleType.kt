/*
 * Two style kinds, each carrying a lowercase string description.
 */
package com.beltavia.generated.images.detail.model

enum class GeneratedStyleType(val desc: String) {
    NORMAL("normal"),
    EMOJI("emoji"),
    ;

    companion object
}
