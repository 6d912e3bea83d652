/*
 * Keeps an image cell's binding for ImageAdapter's onBindViewHolder to fill.
 */
package app.imagepicker.adapter

import androidx.recyclerview.widget.RecyclerView
import app.photos.binding.SquareIconBinding

class ImageViewHolder(val binding: SquareIconBinding) : RecyclerView.ViewHolder(binding.root)
