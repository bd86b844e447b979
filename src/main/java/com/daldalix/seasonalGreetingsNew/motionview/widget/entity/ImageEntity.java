/*
 * Wraps a bitmap as an entity whose content size is the bitmap's pixel size, drawn at the origin
 * with bitmap filtering. The inherited matrix places, scales and rotates it.
 */
package com.daldalix.seasonalGreetingsNew.motionview.widget.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.daldalix.seasonalGreetingsNew.motionview.viewmodel.Layer;

/** A picture on the canvas, at first scaled to at most 40% of the canvas width. */
public class ImageEntity extends MotionEntity {

    private static final float INITIAL_WIDTH = 0.4F;

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
        // Scale that makes the bitmap 40% of the canvas width, applied only to shrink: with a
        // canvas 1000 wide, an 800 px bitmap gets 0.5, and a 300 px one (fit 1.33) is left as it
        // is.
        float fit = this.canvasWidth * INITIAL_WIDTH / Math.max(1, bitmap.getWidth());
        if (fit < 1F) {
            layer.postScale(fit);
        }
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
