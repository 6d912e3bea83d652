package app.tutor.res;

/**
 * Holds an attribute ID array for each tutor styleable, passed to obtainStyledAttributes, plus
 * each attribute's index into the returned TypedArray. Each index is the attribute's position in
 * its array, so an array and its index constants must change together.
 */
public final class StyleableRes {
    public static final int[] CustomFontTextView = {0x7f040387};
    public static final int CustomFontTextView_tutor_custom_font = 0x00000000;
    public static final int[] FakeBoldableTextView = {0x7f040388};
    public static final int FakeBoldableTextView_tutor_fakeBold = 0x00000000;
    public static final int[] IhtFlowLayout = {0x7f0401bc, 0x7f0401c0};
    public static final int IhtFlowLayout_iht_horizontal_gap = 0x00000000;
    public static final int IhtFlowLayout_iht_vertical_gap = 0x00000001;
    /**
     * All four Pressable arrays list the same two attribute IDs, so each of those views reads
     * normalAlpha at index 0 and pressAlpha at index 1.
     */
    public static final int[] PressableFrameLayout = {0x7f040389, 0x7f04038a};
    public static final int PressableFrameLayout_tutor_normalAlpha = 0x00000000;
    public static final int PressableFrameLayout_tutor_pressAlpha = 0x00000001;
    public static final int[] PressableImageView = {0x7f040389, 0x7f04038a};
    public static final int PressableImageView_tutor_normalAlpha = 0x00000000;
    public static final int PressableImageView_tutor_pressAlpha = 0x00000001;
    public static final int[] PressableLinearLayout = {0x7f040389, 0x7f04038a};
    public static final int PressableLinearLayout_tutor_normalAlpha = 0x00000000;
    public static final int PressableLinearLayout_tutor_pressAlpha = 0x00000001;
    public static final int[] PressableTextView = {0x7f040389, 0x7f04038a};
    public static final int PressableTextView_tutor_normalAlpha = 0x00000000;
    public static final int PressableTextView_tutor_pressAlpha = 0x00000001;
    /**
     * This styleable name already carries the iht_ prefix, so its index constants repeat it, as in
     * iht_TitleBar_iht_color.
     */
    public static final int[] iht_TitleBar = {0x7f0401b9, 0x7f0401bf};
    public static final int iht_TitleBar_iht_color = 0x00000000;
    public static final int iht_TitleBar_iht_title = 0x00000001;
}
