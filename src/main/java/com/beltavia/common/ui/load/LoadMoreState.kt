/*
 * Lists the footer states that LoadMoreFooterView.updateState maps to its views.
 */
package com.beltavia.common.ui.load

enum class LoadMoreState {
    NORMAL,NO_MORE,
    LOADING,LOAD_ERROR
}
