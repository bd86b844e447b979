/*
 * Lays the text out with a StaticLayout whose width is the text's natural width, capped at the
 * canvas width, so the content box follows the text. The inherited matrix then places and
 * transforms that box. The font's colour, its typeface (looked up through FontProvider) and its
 * pixel size are copied into the paint on each updateEntity call, which runs once on construction
 * and again before every draw.
 */
package com.daldalix.seasonalGreetingsNew.motionview.widget.entity;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.daldalix.seasonalGreetingsNew.motionview.utils.FontProvider;
import com.daldalix.seasonalGreetingsNew.motionview.viewmodel.TextLayer;

/**
 * A text on the canvas, centred line by line, in its layer's font: the font size is a fraction of
 * the canvas width. updateEntity re-measures it; drawing does so too, so a font change shows at the
 * next redraw.
 */
public class TextEntity extends MotionEntity {

    private static final float BOTTOM_MARGIN = 0.05F;

    private final FontProvider fontProvider;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private StaticLayout textLayout;

    public TextEntity(TextLayer textLayer, int canvasWidth, int canvasHeight, FontProvider fontProvider) {
        super(textLayer, canvasWidth, canvasHeight);
        this.fontProvider = fontProvider;
        updateEntity();
    }

    @Override
    public TextLayer getLayer() {
        return (TextLayer) layer;
    }

    public void updateEntity() {
        TextLayer textLayer = getLayer();
        textPaint.setColor(textLayer.getFont().getColor());
        // The size is a fraction of the canvas width: 0.05 on a canvas 1080 wide gives 54 px.
        textPaint.setTextSize(textLayer.getFont().getSize() * canvasWidth);
        textPaint.setTypeface(fontProvider.getTypeface(textLayer.getFont().getTypeface()));
        // A null text is laid out as an empty one.
        String text = textLayer.getText() == null ? "" : textLayer.getText();
        // A desired width of 312.4 gives 313 + 1 = 314. Text wider than the canvas is wrapped at
        // canvasWidth + 1.
        int width = (int) Math.ceil(Math.min(canvasWidth, Layout.getDesiredWidth(text, textPaint))) + 1;
        textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
    }

    @Override
    public int getWidth() {
        return textLayout.getWidth();
    }

    @Override
    public int getHeight() {
        return textLayout.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The layout is rebuilt before each draw, so getWidth and getHeight return the size from
        // the last layout.
        updateEntity();
        textLayout.draw(canvas);
    }

    public void moveToCanvasBottomCenter() {
        float x = (canvasWidth - getWidth()) / 2F / canvasWidth;
        // Since scaling is about the centre, the scaled bottom sits h(1+s)/2 below the top. With H
        // 1000, h 100 and s 2, y is 0.95 - 0.15 = 0.8, and the bottom lands at 950. Tall text is
        // held at the top by the clamp to 0.
        float y = 1F - BOTTOM_MARGIN - getHeight() * (1F + layer.getScale()) / 2F / canvasHeight;
        layer.setPosition(x, Math.max(0F, y));
    }
}
