/*
 * Holds selected ids; canAdd is fixed at construction as whether fewer than maxCount are selected.
 */
package media.folder

class SelectionState(
    val maxCount: Int,
    val selectedIds: List<Long> = emptyList(),
    val canNext: Boolean = false,
    val changedPosition: Int = -1,
) {
    val canAdd = selectedIds.size < maxCount
}
