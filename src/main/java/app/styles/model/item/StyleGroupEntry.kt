/*
 * A group row that is also a single style and can convert itself into a TypedStyleItem.
 */
package app.styles.model.item

interface StyleGroupEntry : StyleGroupItem, StyleItem {
    fun toStyleItem() : TypedStyleItem
}
