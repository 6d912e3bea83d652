/*
 * Rebuilds the upload page's title and its row of empty photo slots from each emitted photo total,
 * for as long as the fragment stays at least STARTED. An emission is dropped when the page binding
 * is null.
 */
package app.photos.upload.collectors

import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.account.formatSpans
import app.common.resource.ResourceUtils
import app.text.span.SpanBuilder
import app.util.DisplayUtils
import app.upload.photos.StringIds
import com.beltavia.fragment.BaseFragment
import com.beltavia.select.photos.main.views.UploadPhotosItemView
import kotlinx.coroutines.flow.SharedFlow

internal class PhotoCountCollector(
    private val fragment: BaseFragment,
    private val photoFlow: SharedFlow<Int>,
    private val uploadState: PhotosUploadPage,
) {


    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            photoFlow.collect { totalPhotos ->
                uploadState.binding?.also {
                    val count = totalPhotos.toString()
                    // 22 dp is converted to pixels and truncated, so at density 2.75 it gives 60
                    // px.
                    val size = (22 * DisplayUtils.displayMetrics().density).toInt()
                    val countSpannable = SpanBuilder(count).apply {
                        applySize(size, false)
                        applyColor(Color.parseColor("#1DC80D"))
                    }.text
                    val desc1 = ResourceUtils.getString(StringIds.iht_upload_photos_desc)
                    val desc2 = ResourceUtils.getString(StringIds.iht_upload_photos_count_params)
                    // Puts the styled count in place of the count parameter of the description
                    it.titleText.text = formatSpans(desc1, mapOf(desc2 to countSpannable))
                    it.uploadPhotosView.apply {
                        // Old slots are thrown away, so a total of 3 always leaves exactly 3
                        // fresh, unbound item views.
                        removeAllViews()
                        val catLabelClickListener = onAddPhotoClick
                        repeat(totalPhotos) { index ->
                            UploadPhotosItemView(context).also {
                                // Only the first slot carries the add-photo listener, and a total
                                // of 0 adds no slot and so no listener.
                                val clickListener = if (index == 0) catLabelClickListener else null
                                it.bindItem(null, clickListener)
                                addView(it)
                            }
                        }
                    }

                }
            }
        }
    }
}
