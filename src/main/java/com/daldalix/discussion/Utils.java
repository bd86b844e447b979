package com.daldalix.discussion;

import android.graphics.Paint;

class Utils {

    static final Paint paint = new Paint();

    /**
     * Returns the leading part of text that fits into width together with the free space
     * to spread between its words, or Float.MIN_VALUE as the space when the whole text fits.
     */
    static Object[] splitLine(Paint paint, String text, float width) {
        StringBuilder builder = new StringBuilder();
        // Splits on single whitespace characters, so repeated spaces give empty words.
        String[] words = text.split("\\s");
        float spaceWidth = paint.measureText(" ");
        float remaining = width;
        for (String word : words) {
            float wordWidth = paint.measureText(word);
            float left = remaining - wordWidth;
            // Width 100, space 5, words 40 px each: after two words 10 px remain, the third
            // overflows, and "w1 w2 " returns 15, the trailing space included.
            if (left <= 0) {
                return new Object[]{builder.toString(), left + wordWidth + spaceWidth};
            }
            builder.append(word);
            builder.append(" ");
            remaining = left - spaceWidth;
        }
        // Every word fit, so Float.MIN_VALUE is returned, which the caller checks with equals.
        if (paint.measureText(text) <= width) {
            return new Object[]{text, Float.MIN_VALUE};
        }
        return new Object[]{builder.toString(), remaining};
    }
}
