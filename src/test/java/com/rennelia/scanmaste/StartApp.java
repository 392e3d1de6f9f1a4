/*
 * Takes the first screen's intent either from the package launcher or from what the router records
 * when it is asked to start the route. It then builds that activity with Robolectric, runs the
 * shared main looper for a fixed time and draws the decor view into a bitmap saved as PNG.
 */
package com.rennelia.scanmaste;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import example.service.ServiceServer;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not a test; run only by name): starts the app under Robolectric with
 * the replacement server on loopback, opens the launcher or the route in -Dstart.route with the
 * string extras in -Dstart.extras (k=v,k=v), lets its work finish and writes a PNG of the screen to
 * -Dstart.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any screen exists, because setup() below already runs the screen's create
        // and resume steps.
        ServiceServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String route = System.getProperty("start.route", "");
        Intent intent;
        if (route.isEmpty()) {
            // This is null when the package has no launcher activity, and then
            // intent.getComponent() below fails.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            Postcard postcard = ARouter.getInstance().build(route);
            // A missing property splits to one empty string with no '=', so nothing is added. "id
            // = 7" gives key id and value 7, "a=b=c" gives a and b=c, and "=x" is skipped because
            // eq is 0.
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    postcard.withString(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
            // Started from the application context, the screen is not launched by Robolectric; its
            // intent is only recorded and read back next. An unknown route records nothing and
            // leaves intent null.
            postcard.navigation(app);
            intent = shadowOf(app).getNextStartedActivity();
        }
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is laid
        // out and has a size.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 60 rounds of idle plus a 100 ms sleep give about 6 s in which background threads can
        // post results for the next idle to run.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(System.getProperty("start.png", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + screen.getName() + " written to " + System.getProperty("start.png", "target/screen.png"));
    }
}
