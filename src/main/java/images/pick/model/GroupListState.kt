/*
 * Holds the groups to show, defaulting to null rather than to an empty list.
 */
package images.pick.model

class GroupListState(
    val groups: List<GroupImageItem>? = null
)
