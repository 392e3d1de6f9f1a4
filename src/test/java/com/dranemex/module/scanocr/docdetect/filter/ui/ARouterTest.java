/*
 * Checks the ARouter wiring the scan module relies on. Building /scanocr/FilterActivity with two
 * string extras starts FilterActivity. The provider path returns one shared instance, the same one
 * returned when asking by interface, and an unknown path gives null. Injection then copies the
 * started intent's extras and the providers into fields of an activity that was created but never
 * set up, so no lifecycle code runs before the fields are checked.
 */
package com.dranemex.module.scanocr.docdetect.filter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ARouterTest {

    @Test
    public void routesStartScreensServeProvidersAndInject() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/scanocr/FilterActivity")
                .withString("ImageItem_path", "/tmp/page.jpg")
                .withString("form_page_Key", "from_scan_paper")
                .navigation(app);
        // Robolectric records the started intent instead of launching it, so its component and
        // extras can be checked and reused below.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), started.getComponent().getClassName());

        Object provider = ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        assertNotNull(provider);
        assertSame(provider, ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation());
        assertSame(provider, ARouter.getInstance().navigation(GeneralSwitchService.class));
        assertNull(ARouter.getInstance().build("/no/such/route").navigation());

        // get() without setup() creates the activity without calling onCreate, so any field set
        // afterwards comes from inject alone.
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, started).get();
        ARouter.getInstance().inject(activity);
        assertEquals("/tmp/page.jpg", activity.imagePath);
        assertEquals("from_scan_paper", activity.pageKey);
        // No from_language_code extra was passed, so the field stays null.
        assertNull(activity.fromLanguageCode);
        assertSame(provider, activity.generalSwitchService);
        assertNotNull(activity.vipInfoService);
    }
}
