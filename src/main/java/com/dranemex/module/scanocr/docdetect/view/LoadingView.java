/*
 * A spinner drawn by the view itself. A ValueAnimator runs from 0 to 360 once per second,
 * endlessly and at constant speed. Each frame stores the angle and redraws, and onDraw paints a
 * 270-degree arc starting at that angle. Detaching from the window cancels the animator.
 */
package com.dranemex.module.scanocr.docdetect.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A turning arc shown while work runs: start() sets it turning, stop() halts it. */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
    private float angle;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x2f, 0x7c, 0xf6));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void start() {
        // The guard keeps a second start() from restarting the turn at 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        // Cancel leaves angle at its last value, so the arc stays drawn where it stopped.
        animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are inset by the full stroke width so the stroke, centred on the arc, is not
        // clipped at the view's edges.
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 270, false, paint);
    }
}
