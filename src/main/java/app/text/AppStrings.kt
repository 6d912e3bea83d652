/*
 * Supplies the dialog, list-state and label texts that DefaultDialogTexts and ScriptProvider
 * require, mapping each property to exactly one string resource from the app's R class.
 */
package app.text

import app.common.resource.ResourceUtils
import app.res.ids2.ScriptProvider
import app.tutor.res.DefaultDialogTexts
import art.pixpi.emojiu.R

/**
 * Every property re-reads its string through ResourceUtils on each access; nothing is cached in
 * this class. script is backed by the no-application-for-this-link resource.
 */
class AppStrings : DefaultDialogTexts, ScriptProvider {

    override val script: String
        get() = ResourceUtils.getString(R.string.iht_no_application_for_this_link)

    /**
     * The negative and positive button texts are the confirm dialog's default pair, so editing
     * those two resources changes both labels here.
     */
    override val negativeButtonText: String
        get() = ResourceUtils.getString(R.string.iht_confirm_dialog_default_negative)

    override val positiveButtonText: String
        get() = ResourceUtils.getString(R.string.iht_confirm_dialog_default_positive)

    override val failedText: String
        get() = ResourceUtils.getString(R.string.iht_default_failed_text)

    override val emptyText: String
        get() = ResourceUtils.getString(R.string.iht_default_empty_text)

    override val retryText: String
        get() = ResourceUtils.getString(R.string.iht_retry_btn_text)

    override val appLabel: String
        get() = ResourceUtils.getString(R.string.app_label)

    /**
     * reloadText is backed by the network-error click-to-reload resource, not by a general reload
     * string.
     */
    override val reloadText: String
        get() = ResourceUtils.getString(R.string.iht_network_error_click_reload)

    override val loadMoreText: String
        get() = ResourceUtils.getString(R.string.iht_click_to_load_more)
}
