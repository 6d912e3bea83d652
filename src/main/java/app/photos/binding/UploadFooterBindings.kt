package app.photos.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import android.widget.TextView
import com.beltavia.select.photos.main.views.UploadPhotosContentView

/** The item binding with its views named as UploadPhotosItemView passes them. */
fun UploadFooterBinding(
    root: ConstraintLayout,
    divider: View,
    imageView: ImageView,
    bottomView: View,
    titleText: TextView,
    uploadContent: UploadPhotosContentView,
) = UploadFooterBinding(root as View, bottomView, imageView, divider, titleText, uploadContent)

/** The detecting bar that the item's animator scales. */
val UploadFooterBinding.animatedView: View get() = bottomView
