/*
 * Links an EditText to a PopupWindow that holds the presenter's list. Each text change passes the
 * text to presenter.onQuery and shows the popup under the field if it is hidden, while empty text
 * closes it. A click in the list goes to the callback with the current text and then closes the
 * popup, and the dismiss listener reports the popup as hidden. build needs a presenter, because
 * the constructor reads its view and size.
 */
package com.daldalix.autoCompleteEditText;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * Suggestions under an EditText: while the field has text, a popup shows the presenter's list
 * filtered by that text; picking an item hands it to the callback and closes the popup.
 */
public class Autocomplete<T> {

    private final EditText source;
    private final PopupWindow popup;
    private final RecyclerViewPresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    /**
     * This is true only while the callback handles a click, so text the callback writes into the
     * field neither queries nor reopens the popup.
     */
    private boolean picking;

    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        presenter = builder.presenter;
        callback = builder.callback;
        PopupDimensions dimensions = presenter.getPopupDimensions();
        popup = new PopupWindow(presenter.getView(), dimensions.width, dimensions.height);
        popup.setElevation(builder.elevation);
        if (builder.background != null) {
            popup.setBackgroundDrawable(builder.background);
        }
        // A touch outside closes the popup, and that also reaches the dismiss listener.
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            if (callback != null) {
                callback.onPopupVisibilityChanged(false);
            }
        });
        presenter.setClickListener(item -> {
            picking = true;
            if (callback != null) {
                callback.onPopupItemClicked(source.getText(), item);
            }
            picking = false;
            popup.dismiss();
        });
        source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is set during a pick is ignored; see picking.
                if (picking) {
                    return;
                }
                if (s.length() == 0) {
                    popup.dismiss();
                    return;
                }
                presenter.onQuery(s);
                // The popup is shown only once the field is attached to a window; until then the
                // next text change tries again.
                if (!popup.isShowing() && source.getWindowToken() != null) {
                    popup.showAsDropDown(source);
                    if (callback != null) {
                        callback.onPopupVisibilityChanged(true);
                    }
                }
            }
        });
    }

    public static <T> Builder<T> on(@NonNull EditText source) {
        return new Builder<>(source);
    }

    public static class Builder<T> {
        private final EditText source;
        /**
         * Elevation stays 0 unless with(float) is called, and without with(Drawable) the popup
         * keeps its default background.
         */
        private float elevation;
        private Drawable background;
        private RecyclerViewPresenter<T> presenter;
        private AutocompleteCallback<T> callback;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder<T> with(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder<T> with(RecyclerViewPresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Autocomplete<T> build() {
            return new Autocomplete<>(this);
        }
    }
}
