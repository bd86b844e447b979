/*
 * Builds its three child views in code, in one horizontal row, with the text field taking the
 * leftover width. A TextWatcher on the field updates the clear button and then calls the listener
 * in afterTextChanged. SetUses stores the clear flag that the watcher reads. A tap on the clear
 * button empties the field, which fires the same watcher and so reaches the listener too.
 */
package com.daldalix.spsEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A one-line search box: a text field with an optional search icon in front and an optional clear
 * button after it. Every change of the text (clearing too) is reported to the listener, which
 * reads the text back with GetText().
 */
public class SpsEditText extends LinearLayout {

    private final EditText editText;
    private final ImageView ivSearch;
    private final ImageView ivClear;
    private OnChangeTextListener onChangeTextListener;
    /**
     * Read by the watcher on each change; it stays false until SetUses turns it on, so by default
     * the clear button stays hidden.
     */
    private boolean useClear;

    public SpsEditText(Context context) {
        this(context, null);
    }

    public SpsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ivSearch = new ImageView(context);
        ivSearch.setImageResource(android.R.drawable.ic_menu_search);
        addView(ivSearch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setSingleLine(true);
        // Width 0 with weight 1 lets the field fill the space the two icons leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ivClear = new ImageView(context);
        ivClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Hidden at first because the field starts empty.
        ivClear.setVisibility(GONE);
        ivClear.setOnClickListener(v -> editText.setText(""));
        addView(ivClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the flag is set and the field holds at least
                // one character: with the flag on, typing "a" shows it and deleting that character
                // hides it again.
                ivClear.setVisibility(useClear && s.length() > 0 ? VISIBLE : GONE);
                if (onChangeTextListener != null) {
                    onChangeTextListener.onEvent();
                }
            }
        });
    }

    public String GetText() {
        return editText.getText().toString();
    }

    public void SetHint(String hint) {
        editText.setHint(hint);
    }

    /** Shows the search icon and/or the clear button. */
    public void SetUses(boolean useSearchIcon, boolean useClear) {
        this.useClear = useClear;
        ivSearch.setVisibility(useSearchIcon ? VISIBLE : GONE);
        // Applies the flag to the current text at once, since the watcher would otherwise only
        // update the button on the next change.
        ivClear.setVisibility(useClear && editText.length() > 0 ? VISIBLE : GONE);
    }

    public void setOnChangeTextListener(OnChangeTextListener onChangeTextListener) {
        this.onChangeTextListener = onChangeTextListener;
    }

    public interface OnChangeTextListener {
        void onEvent();
    }
}
