/*
 * Keeps one status-bar setup per activity, or per activity and dialog tag, in a static map. with()
 * returns the cached instance, so settings made earlier carry over. Calls chain on the setters,
 * and init() writes the result to the window. Entries keep their activity and window reachable
 * until destroy(), so each owner should destroy its instance when it goes away. The HashMap is
 * unsynchronized, so all calls belong on one thread.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Status bar setup of an activity's or a dialog's window: colour, dark icons and whether the
 * content fits the system windows. One instance per activity (and dialog tag) until destroy().
 */
public class ImmersionBar {
    /**
     * Maps "identity hash/tag" to an instance.
     */
    private static final Map<String, ImmersionBar> BARS = new HashMap<>();

    private final Activity activity;
    /**
     * Captured on first use; a later with() using the same key returns this window, even for a
     * different dialog.
     */
    private final Window window;
    private final String key;
    private boolean fitsSystemWindows;
    private int statusBarColorRes;
    private boolean darkFont;
    private float darkAlpha;

    private ImmersionBar(Activity activity, Window window, String key) {
        this.activity = activity;
        this.window = window;
        this.key = key;
    }

    public static ImmersionBar with(Activity activity) {
        // The activity's entry uses the tag "", so a dialog tagged "" would get the activity's
        // instance and its window.
        return get(activity, activity.getWindow(), "");
    }

    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return get(activity, dialog.getWindow(), tag);
    }

    private static ImmersionBar get(Activity activity, Window window, String tag) {
        // Example key: an activity whose identity hash is 1234 with the tag "share" gives
        // "1234/share".
        String key = System.identityHashCode(activity) + "/" + tag;
        ImmersionBar bar = BARS.get(key);
        if (bar == null) {
            bar = new ImmersionBar(activity, window, key);
            BARS.put(key, bar);
        }
        return bar;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    /** Dark status bar icons; where the system has none, the bar colour is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkAlpha = alpha;
        return this;
    }

    /** Applies the setup to the window. */
    public void init() {
        // 0 means no colour was set, and then the bar colour is left as it is.
        if (statusBarColorRes != 0) {
            int color = ContextCompat.getColor(activity, statusBarColorRes);
            if (darkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below M there are no dark status-bar icons, so the colour is blended toward
                // black. White with alpha 0.2 becomes 0xFFCCCCCC, since 255 × 0.8 = 204.
                color = ColorUtils.blendARGB(color, Color.BLACK, darkAlpha);
            }
            window.setStatusBarColor(color);
        }
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes and the other system UI flags are kept.
            // Because init always writes it, a bar set without dark font is switched back to light
            // icons.
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        View content = decor.findViewById(android.R.id.content);
        // The content view can be missing before setContentView; fitsSystemWindows is then
        // skipped. When it is present, the value is written even if it was never set, which means
        // false.
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /** Releases this setup; the next with() starts a fresh one. */
    public void destroy() {
        BARS.remove(key);
    }
}
