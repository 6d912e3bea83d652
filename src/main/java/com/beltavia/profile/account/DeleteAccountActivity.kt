/*
 * Shows the account deletion page: it inflates the layout by hand, checks that each needed child
 * view exists, and wraps them in a ProfileHeaderBinding before calling setContentView. After that
 * it pads for the status bar, tints and wires the back icon, and builds the styled warning text.
 * It hands the delete button to ConfirmDeleteClickListener. Closing and confirming both run
 * through listeners that are given this activity.
 */
package com.beltavia.profile.account

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.account.avoidNavigationBar
import app.account.end
import app.account.start
import app.context.AppContextHolder
import app.common.resource.ResourceUtils
import app.common.resource.StatusBarUtils
import app.text.span.MediumTypefaceSpan
import app.text.span.SpanBuilder
import app.tutor.res.ColorRes
import app.profile.LayoutIds
import app.profile.StringIds
import app.profile.ViewIds
import app.profile.account.CloseActivityClickListener
import app.profile.account.ConfirmDeleteClickListener
import app.profile.databinding.ProfileHeaderBinding
import app.util.DisplayUtils
import com.beltavia.activity.BaseActivity
import com.beltavia.profile.repo.ProfileRepo

class DeleteAccountActivity : BaseActivity() {

    private lateinit var binding: ProfileHeaderBinding
    /**
     * This is a Lazy<ProfileRepo> object rather than a delegated property, so callers must read
     * repo.value, and the repo is built on that first read.
     */
    val repo = lazy {
        ProfileRepo()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the layout root's own layout params are dropped;
        // setContentView below attaches it.
        val contentView = LayoutInflater.from(this).inflate(LayoutIds.iht_delete_account_page, null, false)

        // Looks up a child view and fails with its resource name when the layout lacks it
        fun <T : View> findRequired(id: Int): T =
            contentView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))

        // Smart cast for the binding; a root of another type throws ClassCastException here.
        contentView as ConstraintLayout
        // The root is passed as both rootView and contentLayout, and any missing child throws
        // before setContentView runs.
        binding = ProfileHeaderBinding(
            rootView = contentView,
            backIconView = findRequired(ViewIds.backIconView),
            deleteAccountBtn = findRequired(ViewIds.deleteAccountBtn),
            contentLayout = contentView,
            statusBarPaddingView = findRequired(ViewIds.statusBarPaddingView),
            titleView = findRequired(ViewIds.titleView),
            warningDesc1View = findRequired(ViewIds.warningDesc1View),
            warningDesc2View = findRequired(ViewIds.warningDesc2View),
            warningTitleView = findRequired(ViewIds.warningTitleView),
        )
        setContentView(binding.rootView)

        StatusBarUtils.adjustStatusPadding(binding.statusBarPaddingView)

        val avatarDrawable = binding.backIconView.drawable
        // Tints the back icon's drawable with a color read through the app-wide context rather
        // than this activity.
        ResourcesCompat.getColor(
            AppContextHolder.instance.resources,
            ColorRes.tutor_color_std_white,
            null
        ).let {
            DrawableCompat.setTint(avatarDrawable, it)
        }

        binding.backIconView.setOnClickListener(CloseActivityClickListener(this))

        // Desc1 and desc2 are appended and passed through applySize(18, true) before the builder's
        // start and end are read.
        var spanBuilder =
            SpanBuilder().append(ResourceUtils.getString(StringIds.iht_profile_delete_warning_desc1))
                .append(ResourceUtils.getString(StringIds.iht_profile_delete_warning_desc2)).applySize(
                    18, true
                )
        // An empty start..end range skips the medium typeface span.
        if (spanBuilder.start < spanBuilder.end) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text added at its edges,
            // so desc3, appended next, stays outside it.
            spanBuilder.text.setSpan(
                MediumTypefaceSpan(spanBuilder),
                spanBuilder.start,
                spanBuilder.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spanBuilder.append(ResourceUtils.getString(StringIds.iht_profile_delete_warning_desc3))
        binding.warningDesc1View.text = spanBuilder.text

        binding.deleteAccountBtn.setOnClickListener(ConfirmDeleteClickListener(this))
        // Passes 10dp in pixels, truncated: at density 2.75 that is 27.5, which gives 27.
        avoidNavigationBar(binding.deleteAccountBtn, (10 * DisplayUtils.displayMetrics().density).toInt())
    }
}
