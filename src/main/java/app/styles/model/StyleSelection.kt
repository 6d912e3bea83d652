/*
 * A list of styles plus a display flag, with a random UUID by default.
 */
package app.styles.model

import app.styles.model.item.StyleItem
import java.util.UUID

class StyleSelection(
    val styles: List<StyleItem>,
    val isDisplayed: Boolean = false,
    val id: UUID = UUID.randomUUID(),
)
