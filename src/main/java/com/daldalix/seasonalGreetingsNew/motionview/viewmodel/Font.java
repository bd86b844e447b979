package com.daldalix.seasonalGreetingsNew.motionview.viewmodel;

/** How a text layer is drawn: colour, typeface name and size as a fraction of the canvas width. */
public class Font {

    private static final float MIN_SIZE = 0.01F;

    private int color;
    private String typeface;
    private float size;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void increaseSize(float diff) {
        size += diff;
    }

    public void decreaseSize(float diff) {
        size = Math.max(MIN_SIZE, size - diff);
    }
}
