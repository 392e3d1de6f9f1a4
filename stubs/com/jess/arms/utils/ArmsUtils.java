/* Stands in for MVPArms's ArmsUtils. */
package com.jess.arms.utils;

import android.content.Context;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {
    /** The AppComponent of the context's Application, or null when that Application holds none. */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context application = context.getApplicationContext();
        // MVPArms throws instead of returning null for a non-App Application.
        return application instanceof App ? ((App) application).getAppComponent() : null;
    }
}
