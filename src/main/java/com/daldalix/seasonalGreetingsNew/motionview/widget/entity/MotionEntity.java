package com.daldalix.seasonalGreetingsNew.motionview.widget.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.daldalix.seasonalGreetingsNew.motionview.viewmodel.Layer;

/**
 * Something drawn on a MotionView that the user can move, scale and rotate: its content of
 * getWidth() x getHeight() pixels is placed on the canvas by its layer.
 */
public abstract class MotionEntity {

    protected final Layer layer;
    protected int canvasWidth;
    protected int canvasHeight;
    private boolean selected;

    protected MotionEntity(Layer layer, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.canvasWidth = Math.max(1, canvasWidth);
        this.canvasHeight = Math.max(1, canvasHeight);
    }

    public Layer getLayer() {
        return layer;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content with its top left corner at the origin. */
    protected abstract void drawContent(Canvas canvas);

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Content coordinates to canvas coordinates: move to the layer's position, then scale and rotate about the centre. */
    private Matrix matrix() {
        Matrix matrix = new Matrix();
        float halfWidth = getWidth() / 2F;
        float halfHeight = getHeight() / 2F;
        matrix.postScale(layer.getScale(), layer.getScale(), halfWidth, halfHeight);
        matrix.postRotate(layer.getRotationInDegrees(), halfWidth, halfHeight);
        matrix.postTranslate(layer.getX() * canvasWidth, layer.getY() * canvasHeight);
        return matrix;
    }

    public void draw(Canvas canvas, Paint selectionPaint) {
        canvas.save();
        canvas.concat(matrix());
        drawContent(canvas);
        if (selected) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), selectionPaint);
        }
        canvas.restore();
    }

    public boolean pointInside(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix().invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** Moves the entity by pixels on the canvas. */
    public void moveBy(float dx, float dy) {
        layer.postTranslate(dx / canvasWidth, dy / canvasHeight);
    }

    public void moveToCanvasCenter() {
        layer.setPosition((canvasWidth - getWidth()) / 2F / canvasWidth, (canvasHeight - getHeight()) / 2F / canvasHeight);
    }
}
