// Stands in for OpenCV's Android loader: loads the native library that org.openpnp's opencv jar ships.
package org.opencv.android;

public class OpenCVLoader {
    private static boolean loaded;

    /** Loads the OpenCV natives once; false when they cannot be loaded on this machine. */
    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                return false;
            }
        }
        return true;
    }
}
