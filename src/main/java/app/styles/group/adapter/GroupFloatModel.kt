/*
 * Mutable group name and start and end positions, defaulting to null and -1.
 */
package app.styles.group.adapter

data class GroupFloatModel(var groupName: String? = null,
                           var startPosition: Int = -1,
                           var endPosition: Int = -1)
