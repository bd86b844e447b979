/*
 * Draws progress as an arc over a full background ring. When touch is on, it turns each touch
 * position into progress by its angle around the view's centre. setProgress keeps progress within
 * 0..max and setMax keeps max at 1 or more, so the division in onDraw never meets zero. A touch
 * updates progress through setProgress and then reports the clamped value to the listener with
 * fromUser set to true.
 */
package com.daldalix.KBG;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round progress bar: a grey ring with a coloured arc for progress out of max, drawn from the
 * top clockwise. With touch on, dragging around the ring sets the progress and tells the listener.
 */
public class CircularSeekBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private boolean touchEnabled = true;
    private OnCircularSeekBarChangeListener onSeekBarChangeListener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp turned into pixels, so the ring has the same thickness on every
        // screen density. Both paints share it, so the arc sits exactly on the ring.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // The floor of 1 keeps the progress/max division in onDraw from dividing by zero; a lower
        // max also pulls progress down to it.
        this.max = Math.max(1, max);
        if (progress > this.max) {
            progress = this.max;
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setIsTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the stroke keeps it inside the
        // padded bounds.
        float inset = ringPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // -90 starts the arc at 12 o'clock. The sweep is the progress fraction of 360; for
        // example, 25 of 100 sweeps 90 degrees, to 3 o'clock. The float multiply avoids integer
        // truncation.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // atan2 of (dx, -dy) measures the angle clockwise from the top, matching the arc's start.
        // A touch right of centre gives 90, below gives 180, and left gives -90, which becomes
        // 270.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        if (angle < 0) {
            angle += 360;
        }
        // The angle maps linearly onto 0..max; for example, 270 degrees with max 100 gives 75.
        // Every touch event type, including move and up, takes this path.
        setProgress((int) Math.round(angle / 360 * max));
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onProgressChanged(this, progress, true);
        }
        // Returning true claims the gesture, so the later move events arrive.
        return true;
    }

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);
    }
}
