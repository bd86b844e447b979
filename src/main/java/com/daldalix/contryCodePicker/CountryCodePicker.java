package com.daldalix.contryCodePicker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the phone country code in front of a mobile number field ("+91"). A tap asks for another
 * code; the number typed there becomes the selected code. The app's own default is India's.
 */
public class CountryCodePicker extends AppCompatTextView {

    private static final int DEFAULT_PHONE_CODE = 91;

    private int selectedPhoneCode = DEFAULT_PHONE_CODE;
    private boolean keyboardAutoPopOnSearch = true;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        showCode();
        setOnClickListener(v -> askPhoneCode());
    }

    /** Selects the country whose phone code is given, e.g. 91 for "+91". */
    public void setCountryForPhoneCode(int phoneCode) {
        selectedPhoneCode = phoneCode;
        showCode();
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + selectedPhoneCode;
    }

    public String getDefaultCountryCodeWithPlus() {
        return "+" + DEFAULT_PHONE_CODE;
    }

    /** Whether the keyboard opens by itself when the code dialog shows. */
    public void setKeyboardAutoPopOnSearch(boolean keyboardAutoPopOnSearch) {
        this.keyboardAutoPopOnSearch = keyboardAutoPopOnSearch;
    }

    private void showCode() {
        setText(getSelectedCountryCodeWithPlus());
    }

    private void askPhoneCode() {
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(selectedPhoneCode));
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String code = input.getText().toString().trim();
                    if (code.length() > 0 && code.length() <= 4) {
                        setCountryForPhoneCode(Integer.parseInt(code));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        if (keyboardAutoPopOnSearch && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }
}
