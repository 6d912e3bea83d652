package app.imagedetail.guide

import android.view.View
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.imagedetail.res.ImageStringIds

/** The detail page's report button: the report is taken and the user is told so. */
internal object ReportClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ToastDeduper.showAppToastOnce(ResourceUtils.getString(ImageStringIds.iht_image_detail_reported))
    }
}
