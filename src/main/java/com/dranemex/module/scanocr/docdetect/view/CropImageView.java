/*
 * Image view for the manual crop step. Corner points are stored in bitmap pixels and mapped to
 * view coordinates through the image matrix plus padding whenever they are drawn or hit-tested.
 * Touch positions are mapped back before they are stored. setImageToCrop starts from the full
 * image and switches to detected points only when they form a valid quadrilateral. crop reads the
 * points and bitmap directly, so canCrop is the check to make first.
 */
package com.dranemex.module.scanocr.docdetect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.dranemex.module.scanocr.docdetect.utils.ImageCornerUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Shows a bitmap with four draggable corner points (bitmap pixels: top-left, top-right,
 * bottom-right, bottom-left) and crops the quadrilateral they enclose, straightened.
 */
public class CropImageView extends AppCompatImageView {
    /**
     * Draws the quadrilateral outline and the rings around the handles.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius: 12 dp in pixels. The outline is a quarter of it thick, and a touch within
     * twice it grabs a handle.
     */
    private final float radius;
    private Bitmap bitmap;
    /**
     * Four points in bitmap pixels, null until a bitmap has been set.
     */
    private Point[] cropPoints;
    /**
     * Index into cropPoints of the handle being dragged, -1 while none is.
     */
    private int dragIndex = -1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        radius = 12 * getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.rgb(0x2f, 0x7c, 0xf6));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(radius / 4);
        pointPaint.setColor(Color.WHITE);
    }

    /** Shows the bitmap at full-image points, then detects its corners in the background. */
    public Disposable setImageToCrop(AppCompatActivity activity, Bitmap bitmap, Consumer<Point[]> callback) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        resetCropPoints();
        // Detection runs on the io scheduler. Both "nothing found" and a thrown exception become
        // an empty array, so the main-thread consumer never receives null or an error.
        return Single.fromCallable(() -> {
                    Point[] points = ImageCornerUtils.fourPointDetect(activity, bitmap);
                    return points == null ? new Point[0] : points;
                })
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(new Point[0])
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(points -> {
                    // Invalid or empty results leave the full-image points in place; the callback
                    // still gets the raw points and can tell the cases apart.
                    if (ImageCornerUtils.isValidCorners(points)) {
                        setCropPoints(points);
                    }
                    callback.accept(points);
                });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean canCrop() {
        return bitmap != null && ImageCornerUtils.isValidCorners(cropPoints);
    }

    /** The area inside the points, warped to a rectangle as wide and high as its longer edges. */
    public Bitmap crop() {
        // Needs four non-null points; with fewer the index reads below throw.
        Point[] p = cropPoints;
        // Worked case: a top edge of 300 px and a bottom edge from (0,400) to (320,404), about
        // 320.02 px, give a width of 320. The floor of 1 keeps a collapsed edge from producing a
        // zero-sized output.
        int width = (int) Math.max(1, Math.round(Math.max(Math.hypot(p[1].x - p[0].x, p[1].y - p[0].y), Math.hypot(p[2].x - p[3].x, p[2].y - p[3].y))));
        // The height is computed the same way from the left edge (0→3) and the right edge (1→2).
        int height = (int) Math.max(1, Math.round(Math.max(Math.hypot(p[3].x - p[0].x, p[3].y - p[0].y), Math.hypot(p[2].x - p[1].x, p[2].y - p[1].y))));
        MatOfPoint2f from = new MatOfPoint2f(point(p[0].x, p[0].y), point(p[1].x, p[1].y), point(p[2].x, p[2].y), point(p[3].x, p[3].y));
        // Destination corners follow the same order as the points, so top-left goes to (0,0) and
        // the quadrilateral fills the whole output.
        MatOfPoint2f to = new MatOfPoint2f(point(0, 0), point(width, 0), point(width, height), point(0, height));
        Mat cropped = new Mat();
        // The bitmap becomes an RGBA Mat, is warped through the 3x3 perspective matrix, and is
        // converted back into a new ARGB_8888 bitmap.
        Imgproc.warpPerspective(ImageCornerUtils.bitmapToMat(bitmap), cropped, Imgproc.getPerspectiveTransform(from, to), new Size(width, height));
        return ImageCornerUtils.matToBitmap(cropped);
    }

    private static org.opencv.core.Point point(double x, double y) {
        return new org.opencv.core.Point(x, y);
    }

    /** Turns the bitmap a quarter left or right, resets the points to it and runs onDone. */
    public void rotateImage(boolean left, Runnable onDone) {
        Matrix matrix = new Matrix();
        matrix.postRotate(left ? -90 : 90);
        // A new bitmap replaces the old one, with filtering on. Width and height swap, so the old
        // points would no longer fit and are reset.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(bitmap);
        resetCropPoints();
        onDone.run();
    }

    public void setCropPoints(Point[] points) {
        cropPoints = points;
        invalidate();
    }

    /** Points on the corners of the whole image. */
    public void resetCropPoints() {
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            setCropPoints(new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)});
        }
    }

    /** Bitmap points to view coordinates (toView == true) or back. */
    private float[] map(float[] xy, boolean toView) {
        // Works on a copy so that translating or inverting never changes the view's own image
        // matrix.
        Matrix matrix = new Matrix(getImageMatrix());
        // The image matrix maps into the content area; adding the padding gives the view
        // coordinates used for touches and for drawing in onDraw.
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        if (!toView) {
            // Inverting in place turns the matrix into the view-to-bitmap mapping.
            matrix.invert(matrix);
        }
        matrix.mapPoints(xy);
        return xy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropPoints == null || cropPoints.length != 4) {
            return;
        }
        float[] xy = new float[8];
        for (int i = 0; i < 4; i++) {
            xy[i * 2] = cropPoints[i].x;
            xy[i * 2 + 1] = cropPoints[i].y;
        }
        // Converts the bitmap points to screen positions in place, in the same array.
        map(xy, true);
        Path path = new Path();
        path.moveTo(xy[0], xy[1]);
        for (int i = 1; i < 4; i++) {
            path.lineTo(xy[i * 2], xy[i * 2 + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        // Each handle is a filled white disc with a ring in the line colour drawn over it.
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(xy[i * 2], xy[i * 2 + 1], radius, pointPaint);
            canvas.drawCircle(xy[i * 2], xy[i * 2 + 1], radius, linePaint);
        }
    }

    /** A touch near a point picks it up; moving drags it, kept inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null || cropPoints.length != 4) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset first so a touch that hits no handle cannot carry on an earlier drag.
                dragIndex = -1;
                // The loop does not stop at the first hit, so where handles overlap the highest
                // index wins.
                for (int i = 0; i < 4; i++) {
                    float[] xy = map(new float[]{cropPoints[i].x, cropPoints[i].y}, true);
                    // The grab distance is twice the drawn radius, 24 dp.
                    if (Math.hypot(xy[0] - event.getX(), xy[1] - event.getY()) <= radius * 2) {
                        dragIndex = i;
                    }
                }
                // Returning false on a miss means this view gets no further events of that
                // gesture.
                return dragIndex >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    float[] xy = map(new float[]{event.getX(), event.getY()}, false);
                    // Clamped to 0..width and 0..height, so a point can sit exactly on the far
                    // edge, as the reset points do.
                    cropPoints[dragIndex] = new Point(Math.round(Math.max(0, Math.min(bitmap.getWidth(), xy[0]))),
                            Math.round(Math.max(0, Math.min(bitmap.getHeight(), xy[1]))));
                    invalidate();
                }
                return true;
            default:
                // Up, cancel and every other action end the drag.
                dragIndex = -1;
                return true;
        }
    }
}
