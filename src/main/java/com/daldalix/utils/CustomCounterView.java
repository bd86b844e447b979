/*
 * Builds a horizontal row in code: a "-" button, a text view and a "+" button. Both buttons route
 * through setCounterValue, which clamps the value and updates the text, so the shown number and
 * getCounterValue always agree. No XML attributes are read.
 */
package com.daldalix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A number the user steps with "-" and "+" buttons; it starts at 1 and never goes below 1. */
public class CustomCounterView extends LinearLayout {

    /**
     * The initial value, shown by the constructor's last step.
     */
    private int counterValue = 1;
    private final TextView valueView;

    public CustomCounterView(Context context) {
        this(context, null);
    }

    public CustomCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(valueView);
        addView(plus);
        // Each lambda reads counterValue at tap time, so it steps from the current value.
        minus.setOnClickListener(v -> setCounterValue(counterValue - 1));
        plus.setOnClickListener(v -> setCounterValue(counterValue + 1));
        // Needed so that the text view shows 1 before any tap.
        setCounterValue(counterValue);
    }

    private void setCounterValue(int value) {
        // The clamp enforces the minimum. For example, at 1 a "-" tap asks for 0, and max(1, 0)
        // keeps 1.
        counterValue = Math.max(1, value);
        valueView.setText(String.valueOf(counterValue));
    }

    /**
     * Always at least 1.
     */
    public int getCounterValue() {
        return counterValue;
    }
}
