/*
 * Keeps a folder row's binding so onBindViewHolder can reach its child views.
 */
package app.imagepicker.adapter

import androidx.recyclerview.widget.RecyclerView
import app.photos.binding.SquareItemBinding

class FolderViewHolder(val binding: SquareItemBinding) : RecyclerView.ViewHolder(binding.root)
