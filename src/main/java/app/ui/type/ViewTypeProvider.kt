/*
 * A contract for objects that report an integer view type.
 */
package app.ui.type

interface ViewTypeProvider {
    fun viewType(): Int
}
