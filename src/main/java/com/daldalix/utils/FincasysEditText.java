/*
 * Sets an EditText's typeface from a custom XML attribute. The two constructors that receive
 * attributes look the attribute's index up in FONTS and load the matching asset file. The
 * one-argument constructor keeps the platform font. SetFont can replace the typeface later by file
 * name.
 */
package com.daldalix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.daldalix.R;

/** An input field in the app's fonts, chosen with the same attribute as FincasysTextView. */
public class FincasysEditText extends EditText {

    // Index = value of the CustomFontTextView attribute; 0, 8 and unknown values use the regular
    // font, as in FincasysTextView.
    private static final int[] FONTS = {
            R.string.OpenSans_Regular, R.string.OpenSans_Bold, R.string.OpenSans_BoldItalic,
            R.string.OpenSans_ExtraBold, R.string.OpenSans_ExtraBoldItalic, R.string.OpenSans_Italic,
            R.string.OpenSans_Light, R.string.OpenSans_LightItalic, R.string.OpenSans_Regular,
            R.string.OpenSans_SemiBold, R.string.OpenSans_SemiBoldItalic, R.string.modern,
            R.string.montserrat_semi_bold, R.string.OpenSans_Bold, R.string.poppins_regular,
            R.string.poppins_bold, R.string.poppins_semi_bold};

    public FincasysEditText(Context context) {
        super(context);
    }

    public FincasysEditText(Context mContext, AttributeSet mAttributeSet) {
        super(mContext, mAttributeSet);
        setTypeface(customTypeface(mContext, mAttributeSet));
    }

    public FincasysEditText(Context mContext, AttributeSet mAttributeSet, int mInt) {
        super(mContext, mAttributeSet, mInt);
        setTypeface(customTypeface(mContext, mAttributeSet));
    }

    /** The font the view's CustomFontTextView attribute names, from assets/font/. */
    static Typeface customTypeface(Context context, AttributeSet attrs) {
        TypedArray customFontArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Reads the first attribute of the styleable and defaults to 0, the regular font, when the
        // view sets none. The value is read before recycle, because the array may be reused
        // afterwards.
        int index = customFontArray.getInteger(0, 0);
        customFontArray.recycle();
        // Out-of-range values fall back here instead of throwing. For example, index 14 gives
        // poppins_regular, while 20 or -1 give the regular font.
        int font = index >= 0 && index < FONTS.length ? FONTS[index] : R.string.OpenSans_Regular;
        return Typeface.createFromAsset(context.getAssets(), "font/" + context.getString(font) + ".ttf");
    }

    /**
     * fontName is the file name without its extension, so "poppins_bold" loads
     * font/poppins_bold.ttf.
     */
    public void SetFont(Context context, String fontName) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + fontName + ".ttf"));
    }
}
