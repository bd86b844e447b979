/*
 * A TextView that takes its typeface from a font file in the app's assets, chosen by an integer
 * XML attribute, and also offers helpers to swap the font, set a pixel text size and turn on
 * marquee scrolling. Only the two constructors that take an AttributeSet run style(), so a view
 * built from code alone keeps the default typeface. style() maps the attribute value to a string
 * resource holding a font name and loads "font/<name>.ttf" from assets.
 */
package com.daldalix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldalix.R;

@SuppressLint({})
public class FincasysTextView extends TextView {
    // Holds the font name resolved in style(); it is null when the one-argument constructor was
    // used, and SetFont leaves it unchanged.
    String customFont;

    public FincasysTextView(Context context) {
        super(context);
    }

    public FincasysTextView(Context mContext, AttributeSet mAttributeSet) {
        super(mContext, mAttributeSet);
        style(mContext, mAttributeSet);
    }

    public FincasysTextView(Context mContext, AttributeSet mAttributeSet, int mInt) {
        super(mContext, mAttributeSet, mInt);
        style(mContext, mAttributeSet);
    }

    private void style(Context context, AttributeSet attrs) {
        TypedArray customFontArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Reads index 0 of the CustomFontTextView styleable; when the attribute is missing the
        // default 0 applies.
        int integer = customFontArray.getInteger(0, 0);

        // Values without a case below (0, 8 and unknown ones) use the regular font
        int customFontId = R.string.OpenSans_Regular;
        switch (integer) {
            case 1:
                customFontId = R.string.OpenSans_Bold;
                break;
            case 2:
                customFontId = R.string.OpenSans_BoldItalic;
                break;
            case 3:
                customFontId = R.string.OpenSans_ExtraBold;
                break;
            case 4:
                customFontId = R.string.OpenSans_ExtraBoldItalic;
                break;
            case 5:
                customFontId = R.string.OpenSans_Italic;
                break;
            case 6:
                customFontId = R.string.OpenSans_Light;
                break;
            case 7:
                customFontId = R.string.OpenSans_LightItalic;
                break;
            case 9:
                customFontId = R.string.OpenSans_SemiBold;
                break;
            case 10:
                customFontId = R.string.OpenSans_SemiBoldItalic;
                break;
            case 11:
                customFontId = R.string.modern;
                break;
            case 12:
                customFontId = R.string.montserrat_semi_bold;
                break;
            case 13:
                // Case 13 maps to the same bold font as case 1.
                customFontId = R.string.OpenSans_Bold;
                break;
            case 14:
                customFontId = R.string.poppins_regular;
                break;
            case 15:
                customFontId = R.string.poppins_bold;
                break;
            case 16:
                customFontId = R.string.poppins_semi_bold;
                break;
        }
        customFont = getResources().getString(customFontId);
        // Example: attribute value 14 resolves to the poppins_regular string and loads "font/"
        // plus that string plus ".ttf"; a name with no matching asset makes createFromAsset throw,
        // which fails view construction.
        Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "font/" + customFont + ".ttf");
        setTypeface(createFromAsset);
        // Recycled only after the value is read; the array must not be touched after this.
        customFontArray.recycle();
    }

    // Uses the same asset path scheme as style() but takes the raw font name, so the caller must
    // pass a name without folder or extension.
    public void SetFont(Context context, String fontName) {
        Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "font/" + fontName + ".ttf");
        setTypeface(createFromAsset);
    }

    // The size is in raw pixels, not scaled by density or the user's font scale, so 24f draws 24
    // device pixels on every screen.
    public void SetFontSize(float f) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
    }

    public void setTextWithMarquee(String message){
        setFocusable(true);
        setText(message);
        // Marquee ellipsizing only works on a single line, so these calls come before selection
        // starts the scroll.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setHorizontallyScrolling(true);
        setLines(1);
        setLinkTextColor(ContextCompat.getColor(getContext(),R.color.black));
        // -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
        // A marquee scrolls only while the view is selected or focused; selecting it here starts
        // the scroll without needing focus.
        setSelected(true);
    }
}
