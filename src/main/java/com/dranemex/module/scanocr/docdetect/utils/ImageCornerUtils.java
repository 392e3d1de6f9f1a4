/*
 * Connects Android bitmaps with OpenCV Mats for the corner-crop flow and supplies the corner
 * checks. fourPointDetect turns the detector's flat float array into four rounded points.
 * isValidCorners decides whether such points can serve as a crop quadrilateral.
 */
package com.dranemex.module.scanocr.docdetect.utils;

import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.module.scanocr.docdetect.TicketCornerDetector;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

/**
 * Bitmap/Mat conversion and the four document corners. Corners are in bitmap pixels, in the order
 * top-left, top-right, bottom-right, bottom-left.
 */
public class ImageCornerUtils {

    /** An RGBA Mat holding the bitmap's pixels. */
    public static Mat bitmapToMat(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        return mat;
    }

    public static Bitmap matToBitmap(Mat mat) {
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /**
     * True for four points that enclose a convex area when taken in the order above (clockwise on
     * screen): every turn from one edge to the next bends the same way, and none is straight.
     */
    public static boolean isValidCorners(Point[] points) {
        if (points == null || points.length != 4) {
            return false;
        }
        for (Point point : points) {
            if (point == null) {
                return false;
            }
        }
        for (int i = 0; i < 4; i++) {
            Point a = points[i], b = points[(i + 1) % 4], c = points[(i + 2) % 4];
            // Cross product of edge a→b with edge b→c, taken in long so large coordinates cannot
            // overflow int. In y-down bitmap space a clockwise turn is positive: for (0,0),
            // (10,0), (10,10) it is 10 * 10 - 0 * 0 = 100.
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            // Zero means three corners on one line, and a negative value means a turn the other
            // way (reversed order or a dent). Either rejects the set; full-image rectangle points
            // pass.
            if (cross <= 0) {
                return false;
            }
        }
        return true;
    }

    /** The corners TicketCornerDetector finds on the bitmap, or null when it finds none. */
    public static Point[] fourPointDetect(AppCompatActivity activity, Bitmap bitmap) {
        float[] corners = new TicketCornerDetector(activity.getAssets()).detectCorners(activity, bitmap);
        // Fewer than eight numbers cannot fill four x,y pairs, so that counts as no detection; any
        // values past the eighth are ignored.
        if (corners.length < 8) {
            return null;
        }
        Point[] points = new Point[4];
        for (int i = 0; i < 4; i++) {
            // Entries come as x0,y0,x1,y1,... and are rounded to the nearest pixel.
            points[i] = new Point(Math.round(corners[i * 2]), Math.round(corners[i * 2 + 1]));
        }
        return points;
    }
}
