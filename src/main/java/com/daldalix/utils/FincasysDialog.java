/*
 * Builds its whole layout in code inside onCreate: a colour bar, a title, a message and a row of
 * three equal-width buttons, with the bar and confirm button tinted by the kind given at
 * construction. The setters only store text and visibility flags in fields and then call refresh.
 * refresh does nothing until onCreate has made the views, and onCreate ends by calling it, so
 * anything set before show() appears and setters called after show() update the views at once.
 * Click listeners are read from their fields when a button is pressed, so they may be set or
 * swapped at any time.
 */
package com.daldalix.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert: a coloured bar telling its kind, a title, a message and up to three buttons
 * (confirm, cancel, neutral). A button without a listener closes the dialog.
 * Kinds: 0 plain, 1 error, 2 success, 3 warning, 4 question, 5 information, 6 delete.
 */
public class FincasysDialog extends Dialog {

    /**
     * The one kind with a named constant; typeColor matches the other kinds by their bare numbers,
     * so a new kind needs a case there to get its own colour.
     */
    public static final int SUCCESS_TYPE = 2;

    /** The answer to a button of the dialog. */
    public interface FincasysDialogListener {
        void onClick(FincasysDialog fincasysDialog);
    }

    /**
     * These three add no method and the setters take FincasysDialogListener, so a lambda or object
     * of any of them can be passed and is called the same way.
     */
    public interface ClickListener extends FincasysDialogListener {
    }

    public interface OnSweetClickListener extends FincasysDialogListener {
    }

    public interface OnFincasysDialogClickListener extends FincasysDialogListener {
    }

    /**
     * Fixed for the dialog's life; any value outside 1 to 6 falls to the default colour in
     * typeColor.
     */
    private final int type;
    /** Read when the dialog is built; set it (or call setTitleText) before show(). */
    public String titleText;
    private String contentText;
    /** Read when the dialog is built; set it (or call setConfirmText) before show(). */
    public String confirmText;
    private String cancelText;
    private String neutralText;
    private boolean showCancel;
    /**
     * With these defaults a new dialog shows only the confirm button; cancel appears through
     * setCancelText or hideCancelButton(false), and neutral only through showNeutralButton(true).
     */
    private boolean showConfirm = true;
    private boolean showNeutral;
    private FincasysDialogListener confirmListener;
    private FincasysDialogListener cancelListener;
    private FincasysDialogListener neutralListener;

    /**
     * Null until onCreate runs; refresh treats a null titleView as the sign that nothing is built
     * yet.
     */
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private Button cancelButton;
    private Button neutralButton;

    public FincasysDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, because the platform rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16 dp in pixels, rounded: at density 2.0 this is 32 px, giving a 16 px colour bar and 32
        // px side padding.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        View bar = new View(context);
        bar.setBackgroundColor(typeColor());
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad / 2));

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad / 2);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(pad, 0, pad, pad);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(pad / 2, 0, pad / 2, pad / 2);
        // Added left to right as cancel, neutral, confirm. Each lambda reads its listener field at
        // click time, so listeners set after show() still apply.
        cancelButton = addButton(buttons, Color.GRAY, v -> click(cancelListener));
        neutralButton = addButton(buttons, Color.rgb(0x60, 0x7D, 0x8B), v -> click(neutralListener));
        confirmButton = addButton(buttons, typeColor(), v -> click(confirmListener));
        root.addView(buttons);

        setContentView(root);
        if (getWindow() != null) {
            // Drops the default window background so only the white root is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 300 dp, for example 600 px at density 2.0; the height follows the content.
            getWindow().setLayout(Math.round(300 * context.getResources().getDisplayMetrics().density),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Applies the texts and flags stored by setters called before show().
        refresh();
    }

    private Button addButton(LinearLayout row, int color, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setAllCaps(false);
        button.setOnClickListener(onClick);
        // Width 0 with weight 1 splits the row equally among visible buttons; a GONE button takes
        // no share, so a lone confirm button fills the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        // These margins are raw pixels, not scaled by density.
        params.setMargins(8, 8, 8, 8);
        row.addView(button, params);
        return button;
    }

    private int typeColor() {
        switch (type) {
            case 1:
            case 6:
                return Color.rgb(0xE5, 0x39, 0x35);
            case SUCCESS_TYPE:
                return Color.rgb(0x43, 0xA0, 0x47);
            case 3:
                return Color.rgb(0xFB, 0x8C, 0x00);
            case 4:
            case 5:
                return Color.rgb(0x1E, 0x88, 0xE5);
            default:
                return Color.rgb(0x54, 0x6E, 0x7A);
        }
    }

    /**
     * A button with a listener leaves the dialog open, so the listener must dismiss it if it
     * should close; without a listener the press just dismisses.
     */
    private void click(FincasysDialogListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    private void refresh() {
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        titleView.setVisibility(titleText == null || titleText.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(contentText == null || contentText.isEmpty() ? View.GONE : View.VISIBLE);
        // Null or empty confirm text falls back to the platform's OK string, and the cancel label
        // below falls back to Cancel in the same way.
        confirmButton.setText(confirmText == null || confirmText.isEmpty() ? getContext().getString(android.R.string.ok) : confirmText);
        confirmButton.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        cancelButton.setText(cancelText == null || cancelText.isEmpty() ? getContext().getString(android.R.string.cancel) : cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The neutral label has no fallback, so it shows blank unless setNeutralText was called.
        neutralButton.setText(neutralText);
        neutralButton.setVisibility(showNeutral ? View.VISIBLE : View.GONE);
    }

    public FincasysDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    public FincasysDialog setContentText(String text) {
        contentText = text;
        refresh();
        return this;
    }

    public FincasysDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    /** Setting a cancel text shows the cancel button. */
    public FincasysDialog setCancelText(String text) {
        cancelText = text;
        // Visibility follows the text, so a later setCancelText(null) hides the button again;
        // whichever of this and hideCancelButton runs last decides.
        showCancel = text != null && !text.isEmpty();
        refresh();
        return this;
    }

    public FincasysDialog setNeutralText(String text) {
        neutralText = text;
        refresh();
        return this;
    }

    public FincasysDialog hideCancelButton(boolean hide) {
        showCancel = !hide;
        refresh();
        return this;
    }

    public FincasysDialog hideConfirmButton(boolean hide) {
        showConfirm = !hide;
        refresh();
        return this;
    }

    public FincasysDialog showNeutralButton(boolean show) {
        showNeutral = show;
        refresh();
        return this;
    }

    /**
     * No refresh is needed here, since nothing drawn depends on the listeners.
     */
    public FincasysDialog setConfirmClickListener(FincasysDialogListener listener) {
        confirmListener = listener;
        return this;
    }

    public FincasysDialog setCancelClickListener(FincasysDialogListener listener) {
        cancelListener = listener;
        return this;
    }

    public FincasysDialog setNeutralClickListener(FincasysDialogListener listener) {
        neutralListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}
