/*
 * Lets the user pinch-zoom an image between 1x and 4x, pan it while zoomed, and tap it to click
 * when it is not zoomed. Every touch goes to a scale detector first. The detector's callback keeps
 * the scale field and the image matrix up to date. onTouchEvent then reads that scale to decide
 * whether a drag pans the image and whether lifting the finger counts as a click. At 1x the view
 * falls back to fit-centre, and the matrix is copied again from the fitted image the next time a
 * zoom starts.
 */
package com.daldalix.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/** An image view the user can zoom (pinch, 1x to 4x) and move while zoomed. */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tap;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
                // Clamps the target, then recomputes the step so the matrix stops exactly at the
                // cap: at scale 3.5 with factor 1.5 the target 5.25 becomes 4, so the step applied
                // is 4 / 3.5, about 1.14.
                factor = target / scale;
                scale = target;
                // Returning to 1x drops the matrix, along with any pan, in favour of fit-centre.
                if (scale == 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                startMatrix();
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    /**
     * The displayed matrix is copied only on the first zoom after fit-centre, so zooming starts
     * from where the image currently sits.
     */
    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            imageMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                downX = lastX;
                downY = lastY;
                tap = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                tap = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Moves tracking to the finger that stays down, so the next move adds no jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tap = false;
                }
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A click needs 1x, a single finger and movement within the slop.
                if (scale == 1f && tap) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // While zoomed, the parent may not intercept the drags.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
