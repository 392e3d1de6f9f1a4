/*
 * Drives the base activity wiring through TextOCRActivity under Robolectric, firing each UI-change
 * event on its view model and checking what the activity does. The start-for-result and set-result
 * events are checked while the activity is still open, and the finish event comes last because
 * nothing can be inspected after it.
 */
package com.dranemex.basemvvmlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dranemex.module.scanocr.textocr.ui.TextOCRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/** The base activity wiring, through a real screen: its view model's UI events reach the activity. */
@RunWith(RobolectricTestRunner.class)
public class CommonBaseActivityTest {

    @Test
    public void viewModelEventsReachTheActivity() {
        TextOCRActivity activity = Robolectric.buildActivity(TextOCRActivity.class).setup().get();
        // Checks the status-bar colour the activity has after setup against an exact ARGB value.
        assertEquals(0xFFF8F8FF, activity.getWindow().getStatusBarColor());

        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Map<String, Object> params = new HashMap<>();
        params.put(BaseViewModel.ParameterKey.CLASS, TextOCRActivity.class);
        params.put(BaseViewModel.ParameterKey.BUNDLE, extras);
        params.put(BaseViewModel.ParameterKey.REQUEST_CODE, 7);
        // The map names the target class, the extras bundle and the request code; the activity
        // must start that class for result, with the bundle's extras copied into the intent.
        activity.viewModel.getUiChange().getStartActivityForResultEvent().setValue(params);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(TextOCRActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("v", started.intent.getStringExtra("k"));

        Map<String, String> result = new HashMap<>();
        result.put("text", "done");
        // The string map must become extras on the result intent, with RESULT_OK, and setting a
        // result alone must not finish the activity.
        activity.viewModel.getUiChange().getSetResultEvent().setValue(result);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("done", data.getStringExtra("text"));
        assertFalse(activity.isFinishing());

        activity.viewModel.getUiChange().getFinishEvent().setValue(null);
        // The finish is checked only after the main looper has run its pending work, so a finish
        // the activity posts rather than runs at once is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
