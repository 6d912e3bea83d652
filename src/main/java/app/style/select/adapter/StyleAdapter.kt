package app.style.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.CanvasUtils
import app.context.AppContextHolder
import app.style.select.LayoutRes
import app.style.select.databinding.ItemStylePreviewBinding
import app.styles.model.item.TypedStyleItem
import e.b0.g_2
import e.c_2
import e.w.f_2

class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * LoadStylesAction clears and refills this list; whoever changes it must notify the adapter
     * afterwards.
     */
    val items by lazy { mutableListOf<TypedStyleItem>() }

    override fun getItemCount(): Int= items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the list end binds nothing and leaves the reused view unchanged.
        items.getOrNull(position)?.let {
            val binding = ItemStylePreviewBinding.bind(holder.itemView)

            binding.styleName.text = it.name

            g_2.a(binding.imageContainer.imageView)
            val imageView = binding.imageContainer.imageView
            val url = CanvasUtils.j1(it.showImgId, 0, 0, 6)
            val imageLoader = c_2.a(imageView.context)
            val request = f_2.a(imageView.context)
            // The request gets its url, view and target before it is built and handed to the
            // loader.
            request.c = url
            request.e(imageView)
            request.f(binding.imageContainer.imageViewTarget)
            imageLoader.c(request.b())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemStylePreviewBinding.bind(
            layoutInflater.inflate(LayoutRes.iht_style_preview_item, parent, false)
        )
        // Runs once per created view; the value is 2 dp in pixels, e.g. 6 px at density 3.
        CanvasUtils.g0(binding.root, AppContextHolder.instance.resources.displayMetrics.density * 2.0f)

        return StyleViewHolder(binding.root)
    }

    class StyleViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout)
}
