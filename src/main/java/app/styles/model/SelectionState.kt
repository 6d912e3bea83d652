/*
 * Selection state: either nothing selected, or a count against a maximum.
 */
package app.styles.model

sealed interface SelectionState {
    object EmptySelection : SelectionState
    class CountedSelection(val selectedCount: Int, val maxCount: Int) : SelectionState
}
