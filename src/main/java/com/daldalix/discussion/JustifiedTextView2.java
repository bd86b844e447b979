/*
 * Draws its text itself as justified lines. The text is parsed as HTML into plain characters and
 * split at line breaks. Each piece is then cut by Utils.splitLine into lines that fit the content
 * width, and the leftover width is spread between the words of every line except a piece's last.
 * Drawing stops after getMaxLines() lines, and when more text follows, the last word of the final
 * line becomes "...". With drawing cache on, the result is painted into a bitmap that is kept
 * until onTextChanged or onSizeChanged clears it. setText(CharSequence, boolean) can switch back
 * to the normal TextView drawing.
 */
package com.daldalix.discussion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView extension which supports text justification.
 */
public class JustifiedTextView2 extends AppCompatTextView {

    /**
     * Reused for every draw; colour, typeface, size and alignment are copied onto it from the view
     * at the start of each custom pass, so attribute changes show on the next draw.
     */
    private final Paint paint = new Paint();
    /**
     * Set through setTextAlign; RIGHT starts the first word at the right content edge and moves x
     * leftwards, while any other value moves x rightwards from the left padding.
     */
    private Paint.Align _align = Paint.Align.LEFT;
    /**
     * Bitmap of the whole view from the last custom pass; null means the next draw must lay the
     * text out again.
     */
    private Bitmap cache = null;
    private boolean cacheEnabled = false;
    /**
     * Stays as last set by setText(CharSequence, boolean); the one-argument setText leaves it
     * unchanged.
     */
    private boolean wrapEnabled = true;

    /*
     * Constructors
     */
    public JustifiedTextView2(Context context) {
        super(context);
    }

    public JustifiedTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifiedTextView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * Methods
     */
    private String fromHtml(String originalString) {
        // Keeps only the characters of the parsed HTML, so tags disappear and breaks produced by
        // tags such as <br> become the "\n" separators onDraw splits on; API 24 and later use the
        // flag-taking overload.
        String finalString;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            finalString = Html.fromHtml(originalString, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            finalString = Html.fromHtml(originalString).toString();
        }
        return finalString;
    }


    /**
     * Drawing method
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (!wrapEnabled) {
            super.onDraw(canvas);
            return;
        }

        // With caching on, a bitmap from an earlier pass is drawn as is, and no text is laid out,
        // until the text or the view size changes.
        if (cacheEnabled && this.cache != null) {
            canvas.drawBitmap(this.cache, 0, 0, this.paint);
            return;
        }

        // Text goes straight onto the view's canvas unless caching is on, in which case it is
        // drawn into a fresh view-sized bitmap that is drawn onto the canvas at the end.
        Canvas text_canvas = canvas;
        if (cacheEnabled) {
            this.cache = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_4444);
            text_canvas = new Canvas(this.cache);
        }

        this.paint.setColor(this.getCurrentTextColor());
        this.paint.setTypeface(this.getTypeface());
        this.paint.setTextSize(this.getTextSize());
        this.paint.setTextAlign(this._align);
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // This is the width splitLine fills and that justification stretches each line to.
        float width = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int maxline = this.getMaxLines();

        // Split on line breaks, keeping each break as its own element
        final String separator = "\n";
        String text = this.fromHtml(this.getText().toString());
        // Zero-width split before and after every "\n": "a\n\nb" gives ["a", "\n", "\n", "b"], so
        // each separator element moves y down one line, and two in a row leave a blank line.
        String paragraphs[] = text.split("((?<=" + separator + ")|(?=" + separator + "))");

        float initialX = 0;
        float x;
        // y is the baseline of the current line; starting at one line height puts the first
        // baseline one line below the top edge, with no top padding added.
        float lineHeight = this.getLineHeight() - .5f;
        float y = lineHeight;

        float spaceWidth = this.paint.measureText(" ");

        int currentLine = 1;
        for (int i = 0; i < paragraphs.length; i++) {
            x = initialX;

            // Checked before every element, so at most maxline lines are drawn; separator elements
            // move y but don't count as lines.
            if (currentLine > maxline) {
                break;
            }

            String paragraph = paragraphs[i];
            if (paragraph.length() == 0) {
                continue;
            }
            if (paragraph.equals(separator)) {
                y += lineHeight;
                continue;
            }

            // Trimming stops leading spaces left after a cut from becoming an empty first word; a
            // piece of only spaces is skipped.
            paragraph = paragraph.trim();

            if (paragraph.length() == 0) {
                continue;
            }

            Object[] chunk;
            // chunk[0] holds the words that fit, each followed by a space, and chunk[1] holds the
            // free width. With width 100, space 5 and words "aa", "bb", "cc" each 30 wide, the
            // result is "aa bb " with 35 free. When the whole piece fits, chunk[0] is the piece
            // and chunk[1] is Float.MIN_VALUE.
            chunk = Utils.splitLine(this.paint, paragraph, width);

            String[] words = chunk[0].toString().split(" ");

            // True when anything follows this line, either in the rest of this piece or in a later
            // non-blank piece; only then does the last allowed line end in "...".
            boolean moreText = paragraph.length() > chunk[0].toString().length();
            for (int j = i + 1; j < paragraphs.length && !moreText; j++) {
                moreText = paragraphs[j].trim().length() > 0;
            }

            float spacing = 0;
            // Float.MIN_VALUE marks a piece's last line, which keeps plain spacing; otherwise the
            // free width is shared among the gaps, so in the example 35 / 1 puts "bb" at left
            // padding plus 70, ending at the right content edge.
            if (!chunk[1].equals(Float.MIN_VALUE)) {
                spacing = Float.parseFloat(chunk[1].toString()) / (float) (words.length - 1);
            }

            for (int index = 0; index < words.length; index++) {
                String word = words[index];

                // On the last allowed line the final word is replaced by "..." when text is cut.
                if (currentLine == maxline && moreText && index == words.length - 1)
                    text_canvas.drawText("...", x, y, this.paint);
                else if (index == 0) {
                    // x starts at 0, so adding the padding edge here anchors every later word of
                    // the line to it.
                    if (this._align == Paint.Align.RIGHT) {
                        text_canvas.drawText(word, getWidth() - getPaddingRight(), y, this.paint);
                        x += getWidth() - getPaddingRight();
                    } else {
                        text_canvas.drawText(word, getPaddingLeft(), y, this.paint);
                        x += getPaddingLeft();
                    }

                } else {
                    text_canvas.drawText(word, x, y, this.paint);
                }

                // Each step covers the word just drawn, one space and the justification share;
                // with RIGHT alignment the same step goes leftwards.
                if (this._align == Paint.Align.RIGHT) {
                    x -= (spaceWidth) + this.paint.measureText(word) + spacing;
                } else {
                    x += (spaceWidth) + this.paint.measureText(word) + spacing;
                }
            }

            currentLine++;

            // The drawn words and the chunk's trailing space are cut off and i-- revisits the same
            // index; an empty remainder adds no line height and is skipped next time, leaving the
            // following separator to move to the next line.
            if (paragraphs[i].length() > 0) {
                paragraphs[i] = paragraphs[i].trim().substring(chunk[0].toString().length());
                y += paragraphs[i].length() > 0 ? lineHeight : 0f;
                i--;
            }
        }

        // The bitmap just filled is shown now; later draws reuse it through the early return
        // above.
        if (cacheEnabled) {
            canvas.drawBitmap(this.cache, 0, 0, this.paint);
        }
    }

    /*
     * API
     */
    @Override
    public void setDrawingCacheEnabled(boolean value) {
        // The superclass method is not called, so this only switches this class's own bitmap
        // cache.
        this.cacheEnabled = value;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Any text change drops the cached bitmap, so the next draw lays out the new text.
        this.cache = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap was created at the old width and height, so a resize drops it.
        this.cache = null;
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        // Adds 10 px on every side of whatever is passed, so passing back the current padding
        // values grows it by 10 each time.
        super.setPadding(l + 10, t + 10, r + 10, b + 10);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setTextAlign(Paint.Align align) {
        this._align = align;
    }

    public void setText(CharSequence text, boolean wrapEnabled) {
        // Sets the mode before handing the text on, so the draw after the cache reset in
        // onTextChanged uses it; false makes onDraw use plain TextView drawing until this is
        // called again with true.
        this.wrapEnabled = wrapEnabled;
        super.setText(text);
    }
}
