/*
 * Stands in for the app's obfuscated logger: d logs at debug level; e(tag) gives a logger for that
 * tag whose a, b and f log at debug, error and info level.
 */
package f.a;

import android.util.Log;

public final class a {
    private static final String TAG = "App";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static Tagged e(String tag) {
        return new Tagged(tag == null || tag.isEmpty() ? TAG : tag);
    }

    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void a(String message) {
            Log.d(tag, message);
        }

        public void b(String message) {
            Log.e(tag, message);
        }

        public void f(String message) {
            Log.i(tag, message);
        }
    }
}
