package app.style.select.ui

import app.styles.model.item.TypedStyleItem
import d.u.d.m_2

class StyleItemDiffCallback : m_2.e_2<TypedStyleItem>() {
    override fun a(oldItem: TypedStyleItem, newItem: TypedStyleItem): Boolean {
        return oldItem == newItem
    }

    override fun b(oldItem: TypedStyleItem, newItem: TypedStyleItem): Boolean {
        return oldItem.id == newItem.id
    }

    // 2: image changed, 4: name changed
    override fun c(oldItem: TypedStyleItem, newItem: TypedStyleItem): Any? {
        val payloads = mutableListOf<Int>()
        if (oldItem.showImgId != newItem.showImgId) {
            payloads.add(2)
        }
        if (oldItem.name != newItem.name) {
            payloads.add(4)
        }
        return payloads
    }
}
