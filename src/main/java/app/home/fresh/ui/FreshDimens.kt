/*
 * Holds design sizes converted from dp to pixels with the system display density, plus mutable
 * current copies that the carousel and padding code read. rescale overwrites every current value
 * in proportion to a measured card width. Until rescale runs, each current value equals its base
 * pixel size. The state is global and shared. HorizontalAnimAdapter copies spacing, height and
 * image size into a holder when it builds it, so a later rescale leaves those holders unchanged.
 */
package app.home.fresh.ui

import android.content.res.Resources

/** Fresh 视图的尺寸常量及按卡片宽度换算后的当前尺寸 */
object FreshDimens {
    /**
     * Reference card width that rescale divides by. A card exactly this wide leaves every current
     * value equal to its base value.
     */
    val CARD_WIDTH = (825 * Resources.getSystem().displayMetrics.density).toInt()
    val MARGIN_SMALL = (24 * Resources.getSystem().displayMetrics.density).toInt()
    val MARGIN_MEDIUM = (30 * Resources.getSystem().displayMetrics.density).toInt()

    // 横向滑动条
    val ITEM_SIZE = (68 * Resources.getSystem().displayMetrics.density).toInt()
    val ITEM_HEIGHT = (54 * Resources.getSystem().displayMetrics.density).toInt()
    val ITEM_SPACING = (14 * Resources.getSystem().displayMetrics.density).toInt()
    val ITEM_CORNER_RADIUS = ITEM_HEIGHT / 2f
    /**
     * Radius of the inner clip outline: half of the item height minus 4dp, so the clipped content
     * sits inside the rounded border. At density 2, a height of 108px gives (108 - 8) / 2 = 50f.
     */
    val ITEM_STROKE_RADIUS = (ITEM_HEIGHT - (4 * Resources.getSystem().displayMetrics.density).toInt()) / 2f

    // 当前展示尺寸：默认等于 dp 基准值，由 rescale 按卡片宽度换算。
    var currentMarginSmall: Int = MARGIN_SMALL
    var currentMarginMedium: Int = MARGIN_MEDIUM
    var currentItemSize: Int = ITEM_SIZE
    var currentItemHeight: Int = ITEM_HEIGHT
    var currentItemSpacing: Int = ITEM_SPACING
    var currentCornerRadius: Float = ITEM_CORNER_RADIUS
    var currentStrokeRadius: Float = ITEM_STROKE_RADIUS

    val PAD_SMALL = (20 * Resources.getSystem().displayMetrics.density).toInt()
    val PAD_MEDIUM = (32 * Resources.getSystem().displayMetrics.density).toInt()
    val PAD_LARGE = (46 * Resources.getSystem().displayMetrics.density).toInt()
    val PAD_XLARGE = (70 * Resources.getSystem().displayMetrics.density).toInt()

    // 当前内边距：与尺寸字段同理，初始取 dp 算出的值。
    var currentPadSmall: Int = PAD_SMALL
    var currentPadMedium: Int = PAD_MEDIUM
    var currentPadLarge: Int = PAD_LARGE
    var currentPadXLarge: Int = PAD_XLARGE

    val BADGE_SIZE = (60 * Resources.getSystem().displayMetrics.density).toInt()
    val BADGE_OFFSET = (40 * Resources.getSystem().displayMetrics.density).toInt()

    var currentBadgeSize: Int = BADGE_SIZE
    var currentBadgeOffset: Int = BADGE_OFFSET

    /**
     * 按 [cardWidthPx]（卡片实际宽度）相对于设计参考宽度 [CARD_WIDTH] 的比例，
     * 同比例重算所有当前尺寸字段。传入 0 时所有派生值归零。
     */
    fun rescale(cardWidthPx: Int) {
        // Integer math multiplies before it divides, so fractions are truncated. At density 2,
        // CARD_WIDTH is 1650 and MARGIN_SMALL is 48, and an 825px card gives 48 * 825 / 1650 = 24.
        currentMarginSmall = MARGIN_SMALL * cardWidthPx / CARD_WIDTH
        currentMarginMedium = MARGIN_MEDIUM * cardWidthPx / CARD_WIDTH
        currentItemSize = ITEM_SIZE * cardWidthPx / CARD_WIDTH
        currentItemHeight = ITEM_HEIGHT * cardWidthPx / CARD_WIDTH
        currentItemSpacing = ITEM_SPACING * cardWidthPx / CARD_WIDTH
        // The two radii are Float, so they scale without truncation. At density 2 with an 825px
        // card, 54f * 825 / 1650 = 27f.
        currentCornerRadius = ITEM_CORNER_RADIUS * cardWidthPx / CARD_WIDTH
        currentStrokeRadius = ITEM_STROKE_RADIUS * cardWidthPx / CARD_WIDTH
        currentPadSmall = PAD_SMALL * cardWidthPx / CARD_WIDTH
        currentPadMedium = PAD_MEDIUM * cardWidthPx / CARD_WIDTH
        currentPadLarge = PAD_LARGE * cardWidthPx / CARD_WIDTH
        currentPadXLarge = PAD_XLARGE * cardWidthPx / CARD_WIDTH
        currentBadgeSize = BADGE_SIZE * cardWidthPx / CARD_WIDTH
        currentBadgeOffset = BADGE_OFFSET * cardWidthPx / CARD_WIDTH
    }
}
