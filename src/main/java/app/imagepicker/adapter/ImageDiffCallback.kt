package app.imagepicker.adapter

import app.common.model.MediaImage
import d.u.d.m_2

/**
 * Both checks compare whole MediaImage values by equality.
 */
class ImageDiffCallback : m_2.e_2<MediaImage>() {
    override fun a(oldItem: MediaImage, newItem: MediaImage): Boolean = oldItem == newItem

    override fun b(oldItem: MediaImage, newItem: MediaImage): Boolean = oldItem == newItem
}
