/*
 * An ImageView that draws its image first, then draws a red, 5-pixel stroked rectangle over it for
 * each entry in marks, in canvas coordinates.
 */
package com.dranemex.module.scanocr.docdetect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class TranslationMarkView extends ImageView {

    private Paint paint;
    private List<MarkRect> marks = new ArrayList<>();

    private static class MarkRect {
        /**
         * Edges in canvas pixels, passed as they are to drawRect.
         */
        float left, top, right, bottom;

    }

    public TranslationMarkView(Context context) {
        super(context);
        initPaint();
    }

    public TranslationMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TranslationMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * All three constructors call this, so the paint exists before the first onDraw; STROKE draws
     * outlines only and leaves the image visible inside each rectangle.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED); // 红色
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MarkRect rect : marks) {
            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
        }
    }
}
