// Stands in for the app's UMeng analytics agent (analytics service, not served): events and
// counters are only logged.
package com.open.umeng.push;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMengAgent {
    private static final String TAG = "UMengAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventCount(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEventCount " + eventId + " " + map);
    }
}
