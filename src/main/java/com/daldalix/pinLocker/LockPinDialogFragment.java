/*
 * Builds a small form in code: a title, a numeric password field capped at four characters, and an
 * OK button. On OK the trimmed entry is compared with the stored PIN string. On a match the dialog
 * dismisses itself, then notifies whichever of its two optional listeners are set, passing an
 * empty Bundle or true. On a mismatch it clears the field, shows an error toast and stays open.
 */
package com.daldalix.pinLocker;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Asks for the 4-digit SOS PIN set in the settings (kept under "isPin"). The right PIN closes the
 * dialog and tells the listener; a wrong one says so and lets the user try again.
 */
public class LockPinDialogFragment extends DialogFragment {

    /**
     * The two listeners are independent, each set by its own setUpInterface overload; either, both
     * or neither may be present.
     */
    private PinListener pinListener;
    private LockInterface lockInterface;

    public void setUpInterface(PinListener pinListener) {
        this.pinListener = pinListener;
    }

    public void setUpInterface(LockInterface lockInterface) {
        this.lockInterface = lockInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PreferenceManager preferenceManager = new PreferenceManager(requireContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setText(preferenceManager.getJSONKeyStringObject("set_sos_pin"));
        root.addView(title);
        EditText pin = new EditText(requireContext());
        // Number keyboard with the digits masked as they are typed.
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Input cannot exceed four characters, so the length check below only rejects shorter
        // entries.
        pin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        pin.setGravity(Gravity.CENTER);
        root.addView(pin);
        Button ok = new Button(requireContext());
        ok.setText(android.R.string.ok);
        root.addView(ok);

        ok.setOnClickListener(v -> {
            String entered = pin.getText().toString().trim();
            // Both conditions must hold, so an entry matches only when the stored value is exactly
            // the same four characters. For example, a stored "1234" and a typed "1234" pass,
            // while a typed "123" fails on length before any comparison.
            if (entered.length() == 4 && entered.equals(preferenceManager.getKeyValueString("isPin"))) {
                // Dismissal comes first, so the listeners run while the dialog is already closing.
                dismiss();
                if (pinListener != null) {
                    pinListener.setPinData(new Bundle());
                }
                if (lockInterface != null) {
                    lockInterface.lockinter(true);
                }
            } else {
                // Emptying the field means the next attempt starts from a blank input.
                pin.setText("");
                // The same message is shown for a short entry and for a wrong four-digit entry.
                Tools.toast(requireContext(), preferenceManager.getJSONKeyStringObject("please_enter_4_digit_Pin"), VariableBag.ERROR);
            }
        });
        return root;
    }

    public interface LockInterface {
        void lockinter(boolean isPin);
    }
}
