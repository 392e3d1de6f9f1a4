/*
 * The Application sets up logging in attachBaseContext and creates the AppDelegate there, then
 * forwards onCreate and onTerminate to it. The static context set in onCreate is what PrefsUtil,
 * NetWorkUtils and HttpCommonDataUtil read. Until onCreate runs, that context is null and those
 * helpers fail.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;

import org.opencv.android.OpenCVLoader;

import timber.log.Timber;

/**
 * The app's Application: builds the app component from the ConfigModules named in the manifest
 * (their lifecycles are registered and run), logs through Timber, serves the routes and loads OpenCV.
 */
public class CommonApplication extends Application implements App {
    /**
     * Null until onCreate, so code that runs inside attachBaseContext cannot use it.
     */
    private static Context appContext;
    private AppDelegate appDelegate;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Trees are process-wide: an Application created again in the same process plants none.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // The delegate is created here, before onCreate, so the later lifecycle calls and
        // getAppComponent depend on this step having run.
        appDelegate = new AppDelegate(base);
        appDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the router and the delegate start, so any code they run can already use the
        // prefs and the other context-based helpers.
        appContext = this;
        ARouter.init(this);
        OpenCVLoader.initDebug();
        appDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appDelegate.onTerminate(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return appDelegate.getAppComponent();
    }
}
