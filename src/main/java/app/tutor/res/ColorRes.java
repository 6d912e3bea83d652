package app.tutor.res;

/**
 * Holds color resource ID constants for the tutor module: a numbered palette C001 to C024 plus
 * named entries such as black, white and transparent. A few numbers also have a suffixed entry
 * with its own separate ID.
 */
public final class ColorRes {

    /**
     * These are resource IDs, not colors. Resolve them through Resources or a Context before
     * passing them to SpanBuilder.applyColor, PressableSpan or a paint; passed raw, they draw
     * whatever ARGB value the ID number encodes.
     */
    public static final int tutor_color_app_blue = 0x7f0600db;
    public static final int tutor_color_std_C001 = 0x7f0600de;
    public static final int tutor_color_std_C002 = 0x7f0600df;
    public static final int tutor_color_std_C003 = 0x7f0600e0;
    public static final int tutor_color_std_C004 = 0x7f0600e1;
    public static final int tutor_color_std_C005 = 0x7f0600e2;
    public static final int tutor_color_std_C006 = 0x7f0600e3;
    public static final int tutor_color_std_C007 = 0x7f0600e4;
    public static final int tutor_color_std_C008 = 0x7f0600e5;
    public static final int tutor_color_std_C009 = 0x7f0600e6;
    public static final int tutor_color_std_C010 = 0x7f0600e7;
    public static final int tutor_color_std_C011 = 0x7f0600e8;
    public static final int tutor_color_std_C012 = 0x7f0600e9;
    public static final int tutor_color_std_C013 = 0x7f0600ea;
    public static final int tutor_color_std_C014 = 0x7f0600eb;
    public static final int tutor_color_std_C015 = 0x7f0600ec;
    public static final int tutor_color_std_C015_50 = 0x7f0600ed;
    public static final int tutor_color_std_C016 = 0x7f0600ee;
    public static final int tutor_color_std_C017 = 0x7f0600ef;
    public static final int tutor_color_std_C017_45 = 0x7f0600f0;
    public static final int tutor_color_std_C018 = 0x7f0600f1;
    public static final int tutor_color_std_C018_50 = 0x7f0600f2;
    public static final int tutor_color_std_C019 = 0x7f0600f3;
    public static final int tutor_color_std_C020 = 0x7f0600f4;
    public static final int tutor_color_std_C021 = 0x7f0600f5;
    public static final int tutor_color_std_C022 = 0x7f0600f6;
    public static final int tutor_color_std_C023 = 0x7f0600f7;
    public static final int tutor_color_std_C024 = 0x7f0600f8;
    public static final int tutor_color_std_black = 0x7f0600f9;
    public static final int tutor_color_std_disable = 0x7f0600fa;
    public static final int tutor_color_std_orange = 0x7f0600fb;
    public static final int tutor_color_std_transparent = 0x7f0600fc;
    public static final int tutor_color_std_white = 0x7f0600fd;
}
