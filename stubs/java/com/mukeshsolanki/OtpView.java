// Stand-in for android-otpview-pinview (com.github.mukeshsolanki:android-otpview-pinview), which no
// registry serves: an EditText limited to itemCount characters (the layout's app:OtpItemCount or
// setItemCount, 4 when neither says), underlined in the line colour, that tells
// its listener the code once it is full.
package com.mukeshsolanki;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private int itemCount = 4;
    private OnOtpCompletionListener otpCompletionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Only an attribute written directly in the layout under this exact name is seen; a count
        // given through a style or theme is ignored, unlike the library, which reads styled
        // attributes.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("OtpItemCount".equals(attrs.getAttributeName(i))) {
                itemCount = attrs.getAttributeIntValue(i, itemCount);
            }
        }
        setItemCount(itemCount);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpCompletionListener != null && s.length() == itemCount) {
                    otpCompletionListener.onOtpCompleted(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        // Only the width is set from the count: one plain underlined field is drawn, not the
        // library's separate box per character.
        setEms(count);
    }

    public void setLineColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        otpCompletionListener = listener;
    }
}
