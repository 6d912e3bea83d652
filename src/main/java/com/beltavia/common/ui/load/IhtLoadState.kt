/*
 * Lists the page load states, each with a text desc; loading() is true for both spinner states.
 */
package com.beltavia.common.ui.load

enum class IhtLoadState(val desc:String) {
    LOADING("loading"), SMALL_LOADING("small_loading"),
    EMPTY("empty"),
    FAILED("failed"),
    SHOW_CONTENT("show_content");

    fun loading():Boolean = (this == LOADING || this == SMALL_LOADING)

    companion object
}
