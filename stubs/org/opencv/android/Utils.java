// Stands in for OpenCV's Android Utils (bitmap <-> Mat), on org.openpnp's OpenCV Java classes.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {

    /** Fills dst with the bitmap's pixels as 8-bit RGBA (CV_8UC4). */
    public static void bitmapToMat(Bitmap bitmap, Mat dst) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            rgba[i * 4] = (byte) (c >> 16);
            rgba[i * 4 + 1] = (byte) (c >> 8);
            rgba[i * 4 + 2] = (byte) c;
            rgba[i * 4 + 3] = (byte) (c >>> 24);
        }
        dst.create(height, width, CvType.CV_8UC4);
        dst.put(0, 0, rgba);
    }

    /** Writes a CV_8UC1, CV_8UC3 (RGB) or CV_8UC4 (RGBA) Mat into a bitmap of the same size. */
    public static void matToBitmap(Mat src, Bitmap bitmap) {
        if (src.cols() != bitmap.getWidth() || src.rows() != bitmap.getHeight()) {
            throw new IllegalArgumentException("Mat and Bitmap sizes differ");
        }
        Mat rgba = src;
        if (src.channels() == 1) {
            rgba = new Mat();
            Imgproc.cvtColor(src, rgba, Imgproc.COLOR_GRAY2RGBA);
        } else if (src.channels() == 3) {
            rgba = new Mat();
            Imgproc.cvtColor(src, rgba, Imgproc.COLOR_RGB2RGBA);
        }
        byte[] bytes = new byte[(int) rgba.total() * 4];
        rgba.get(0, 0, bytes);
        int[] pixels = new int[bytes.length / 4];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (bytes[i * 4 + 3] & 0xff) << 24 | (bytes[i * 4] & 0xff) << 16
                    | (bytes[i * 4 + 1] & 0xff) << 8 | (bytes[i * 4 + 2] & 0xff);
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
