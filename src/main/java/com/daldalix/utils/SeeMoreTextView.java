/*
 * Displays a string that, when longer than maxLength characters, is cut to that length and
 * followed by a tappable link that switches between the cut and the full text. setContent and the
 * setters store their values in fields and then call render, which rebuilds the spanned text from
 * content, expanded, maxLength, collapsedLines and seeMoreColor. The link's ClickableSpan flips
 * expanded and calls render again, so the view redraws itself without the caller.
 */
package com.daldalix.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Shows long text cut to a maximum length with a "See more" link; tapping the link shows the
 * whole text with a "See less" link.
 */
public class SeeMoreTextView extends TextView {

    private static final String SEE_MORE = " ...See more";
    private static final String SEE_LESS = " See less";

    private int maxLength = 250;
    /**
     * Integer.MAX_VALUE means no line cap while collapsed, until the three-argument setContent
     * sets one.
     */
    private int collapsedLines = Integer.MAX_VALUE;
    private int seeMoreColor = Color.BLUE;
    private String content = "";
    private boolean expanded;

    public SeeMoreTextView(Context context) {
        super(context);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String text) {
        content = text == null ? "" : text;
        // New text always starts collapsed, even if the previous text was expanded.
        expanded = false;
        render();
    }

    /** The text shown collapsed to at most maxLines lines and maxLength characters. */
    public void setContent(String text, int maxLines, int maxLength) {
        collapsedLines = maxLines;
        this.maxLength = maxLength;
        setContent(text);
    }

    /** colour is a colour string such as "#1E88E5". */
    public void setSeeMoreTextColor(String color) {
        seeMoreColor = Color.parseColor(color);
        render();
    }

    public void setTextMaxLength(int length) {
        maxLength = length;
        render();
    }

    private void render() {
        // The line cap applies only while collapsed; expanded text may use any number of lines.
        setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        // Text at or under maxLength gets no link at all: with maxLength 250, a 250-character text
        // is shown whole and plain.
        if (content.length() <= maxLength) {
            setText(content);
            return;
        }
        String shown = expanded ? content : content.substring(0, maxLength);
        String link = expanded ? SEE_LESS : SEE_MORE;
        SpannableStringBuilder text = new SpannableStringBuilder(shown).append(link);
        // The span covers only the appended label: 250 shown characters plus " ...See more" (12
        // characters) give a span from 250 to 262.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(seeMoreColor);
                paint.setUnderlineText(false);
            }
        }, shown.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
