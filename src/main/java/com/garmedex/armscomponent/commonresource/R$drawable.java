package com.garmedex.armscomponent.commonresource;

/**
 * Drawable resource ids. The private constructor keeps the class from being instantiated.
 */
public final class R$drawable {
    public static final int public_default_gray_placeholder = 2131230976;

    private R$drawable() {
    }
}
