/*
 * One image cell; two cells are equal exactly when their ids match.
 */
package images.pick.model

import app.ui.type.ViewTypeProvider

data class GridImageItem(
    val imageId: String
) : ViewTypeProvider {
    override fun viewType(): Int = 0
}
