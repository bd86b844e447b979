package com.daldalix.seasonalGreetingsNew.motionview.viewmodel;

/**
 * Where an entity sits on the canvas: the position of its top left corner as fractions of the canvas
 * size, its scale and its rotation in degrees.
 */
public class Layer {

    private static final float MIN_SCALE = 0.1F;
    private static final float MAX_SCALE = 10F;

    private float x;
    private float y;
    private float scale = 1F;
    private float rotationInDegrees;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getScale() {
        return scale;
    }

    public float getRotationInDegrees() {
        return rotationInDegrees;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void postTranslate(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void postScale(float factor) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
    }

    public void postRotate(float degrees) {
        rotationInDegrees = (rotationInDegrees + degrees) % 360F;
    }
}
