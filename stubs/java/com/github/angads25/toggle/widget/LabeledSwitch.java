// Stand-in for the toggle widget library (com.github.angads25:toggle), which no registry serves:
// a pill-shaped switch that shows its on or off label, green when on and grey when off.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {
    private String labelOn = "ON";
    private String labelOff = "OFF";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the XML attributes the library's switch accepts, such as its labels, colours
     * and initial state; labels come only from the setters and colours are fixed in onDraw.
     */
    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabelOn(String label) {
        labelOn = label;
        invalidate();
    }

    public void setLabelOff(String label) {
        labelOff = label;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float r = h / 2f;
        paint.setColor(isOn ? Color.rgb(46, 125, 50) : Color.rgb(158, 158, 158));
        paint.setAlpha(isEnabled() ? 255 : 120);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isOn ? w - r : r, r, r * 0.8f, paint);
        paint.setTextSize(h * 0.4f);
        float textX = isOn ? (w - 2 * r) / 2f : (w + 2 * r) / 2f;
        canvas.drawText(isOn ? labelOn : labelOff, textX, r - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
