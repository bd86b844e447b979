package com.daldalix.seasonalGreetingsNew.motionview.viewmodel;

/** A layer that shows a text in a font. */
public class TextLayer extends Layer {

    private String text = "";
    private Font font;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }
}
