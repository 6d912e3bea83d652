/*
 * Two options, TAKE_PICTURE and ALBUM, each paired with a lowercase string tag in desc.
 */
package com.beltavia.select.photos.main.anchor

enum class ModifyAnchorOption(val desc: String) {
    TAKE_PICTURE("take_picture"),
    ALBUM("album"),
    ;

    companion object
}
