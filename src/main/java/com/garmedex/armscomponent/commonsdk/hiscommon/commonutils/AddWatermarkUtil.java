/*
 * Draws text watermarks on bitmaps. The diagonal method works on a mutable ARGB copy, turns the
 * canvas about the centre and draws the text centred on that point.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Text watermarks drawn onto bitmaps. */
public class AddWatermarkUtil {

    /** A fully transparent bitmap to draw a watermark overlay on. */
    public static Bitmap createTransparentBitmap(int width, int height) {
        // ARGB_8888 carries an alpha channel, so the erase leaves every pixel fully transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }

    /**
     * A copy of the source with the text drawn once across its centre along the diagonal from the
     * bottom-left to the top-right corner. The source stays unchanged.
     */
    public static Bitmap addSingleDiagonalWatermarkText(Bitmap source, String text, int color, double textSize) {
        // Canvas needs a mutable bitmap, so the copy is made mutable and the source is left
        // untouched.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize((float) textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float centerX = result.getWidth() / 2f;
        float centerY = result.getHeight() / 2f;
        // The angle is the diagonal's slope, atan2(height, width), negated so that the text rises
        // to the right. For 800×600 that is about −36.9°, and for a square it is −45°.
        canvas.rotate((float) -Math.toDegrees(Math.atan2(result.getHeight(), result.getWidth())), centerX, centerY);
        // Moves the baseline so that the text's vertical middle sits on the centre. With ascent
        // −30 and descent 8, the baseline is at centerY + 11.
        canvas.drawText(text, centerX, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        return result;
    }
}
