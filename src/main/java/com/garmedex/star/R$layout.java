package com.garmedex.star;

/**
 * Layout resource ids. The private constructor keeps the class from being instantiated.
 */
public final class R$layout {
    public static final int star_main_fragment_item_view = 2131559168;

    private R$layout() {
    }
}
