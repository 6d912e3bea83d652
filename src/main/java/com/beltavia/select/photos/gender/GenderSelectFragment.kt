/*
 * Shows a bottom popup over a dim background where the user picks a gender. inflateContent loads
 * the layout and binds its views into binding. onViewCreated then uses binding to show or hide
 * each option, round its corners and attach a click listener. Only female and male are offered, so
 * the others option stays hidden. reportEvent sends tracking events tagged with the keyfrom
 * argument, and it is called here when the popup is displayed.
 */
package com.beltavia.select.photos.gender

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.avoidNavigationBar
import app.account.clipRoundCorner
import app.context.AppContextHolder
import app.analytics.track.LogExtras
import app.image.res.DimenRes
import app.config.AppConfig
import app.upload.photos.LayoutIds
import app.upload.photos.ViewIds
import app.photos.binding.CardTextBinding
import app.photos.gender.GenderClickListener
import app.util.DisplayUtils
import com.beltavia.fragment.BottomPopupFragment

class GenderSelectFragment : BottomPopupFragment() {

    /**
     * Set only by inflateContent; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CardTextBinding

    /**
     * The E6 alpha makes the backdrop about 90 percent opaque black.
     */
    private val dimDrawable = ColorDrawable(Color.parseColor("#E6000000"))

    /**
     * This is read again on every access. It is null when arguments is null or has no "keyfrom" entry.
     */
    private val keyFrom: String?
        get() = arguments?.getString("keyfrom")

    override fun getBlurBackground(): Drawable {
        return dimDrawable
    }

    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.layoutResource = LayoutIds.iht_gender_select_fragment
        val view = contentViewStub.inflate()
        // Binds the inflated layout; the id of the first missing view is reported
        var id = ViewIds.femaleItemView
        val femaleItemView = view.findViewById<TextView>(id)
        if (femaleItemView != null) {
            id = ViewIds.guideView
            val guideView = view.findViewById<View>(id)
            if (guideView != null) {
                id = ViewIds.maleItemView
                val maleItemView = view.findViewById<TextView>(id)
                if (maleItemView != null) {
                    id = ViewIds.othersItemView
                    val othersItemView = view.findViewById<TextView>(id)
                    if (othersItemView != null) {
                        // The root view is itself the ConstraintLayout and fills two slots in the
                        // binding.
                        val layout = view as ConstraintLayout
                        id = ViewIds.sexHeaderBgView
                        val sexHeaderBgView = view.findViewById<View>(id)
                        if (sexHeaderBgView != null) {
                            id = ViewIds.titleView
                            val titleView = view.findViewById<TextView>(id)
                            if (titleView != null) {
                                binding = CardTextBinding(
                                    layout,
                                    femaleItemView,
                                    guideView,
                                    maleItemView,
                                    othersItemView,
                                    layout,
                                    sexHeaderBgView,
                                    titleView,
                                )
                                return view
                            }
                        }
                    }
                }
            }
        }
        // Reaching this point means one lookup returned null; if the root is not a
        // ConstraintLayout, the cast above throws ClassCastException instead.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Hides the item unless its gender is in availables, and the click listener gets both this
     * fragment and the gender the item stands for.
     */
    fun TextView.bindGenderItem(gender: Gender, availables: Array<Gender>) {
        visibility = if (gender in availables) View.VISIBLE else View.GONE
        clipRoundCorner(this, CONTINUE_BTN_RADIUS)
        setOnClickListener(GenderClickListener(this@GenderSelectFragment, gender))
    }

    /**
     * A null gender is left out of the extras, but keyfrom is always put, even when it is null.
     */
    fun reportEvent(action: String, gender: String?) {
        val extras = LogExtras()
        extras.put("keyfrom", keyFrom)
        if (gender != null) {
            extras.put("gender", gender)
        }
        extras.report(action)
    }

    /**
     * Returns false for in-house builds.
     */
    override fun isActive(): Boolean {
        return !AppConfig.isInhouse
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // OTHERS is left out, so its item is gone and the branch below always picks maleView.
        val availables = arrayOf(Gender.FEMALE, Gender.MALE)
        val female = Gender.FEMALE
        val male = Gender.MALE
        binding.maleView.bindGenderItem(male, availables)
        binding.femaleView.bindGenderItem(female, availables)
        binding.othersView.bindGenderItem(Gender.OTHERS, availables)

        // Applies the 35 dp offset to othersView when it is shown and to maleView otherwise; at
        // density 3.0 that is 105 pixels.
        if (binding.othersView.visibility == View.VISIBLE) {
            avoidNavigationBar(binding.othersView, (35 * DisplayUtils.getDisplayMetrics().density).toInt())
        } else {
            avoidNavigationBar(binding.maleView, (35 * DisplayUtils.getDisplayMetrics().density).toInt())
        }

        reportEvent("/event/GenderDialog/Display", null)
    }

}

/**
 * Read once, when this file's class is first loaded, so AppContextHolder.instance must be set by
 * then.
 */
private val CONTINUE_BTN_RADIUS =
    AppContextHolder.instance.getResources().getDimensionPixelSize(DimenRes.iht_continue_btn_radius).toFloat()
