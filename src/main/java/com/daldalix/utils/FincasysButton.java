/*
 * Constructors that receive XML attributes pass them to FincasysEditText.customTypeface, so the
 * font number maps through that class's table. The code-only constructor keeps the platform's
 * default face.
 */
package com.daldalix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button in the app's fonts, chosen with the same attribute as FincasysTextView. */
public class FincasysButton extends Button {

    public FincasysButton(Context context) {
        super(context);
    }

    public FincasysButton(Context mContext, AttributeSet mAttributeSet) {
        super(mContext, mAttributeSet);
        setTypeface(FincasysEditText.customTypeface(mContext, mAttributeSet));
    }

    public FincasysButton(Context mContext, AttributeSet mAttributeSet, int mInt) {
        super(mContext, mAttributeSet, mInt);
        setTypeface(FincasysEditText.customTypeface(mContext, mAttributeSet));
    }
}
