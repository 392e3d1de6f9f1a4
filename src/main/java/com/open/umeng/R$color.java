package com.open.umeng;

/**
 * Colour resource ids. The private constructor keeps the class from being instantiated.
 */
public final class R$color {
    public static final int emui_color_gray_1 = 2131099975;
    public static final int emui_color_gray_10 = 2131099976;
    public static final int emui_color_gray_7 = 2131099977;

    private R$color() {
    }
}
