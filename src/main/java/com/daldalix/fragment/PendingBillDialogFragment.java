/*
 * Shows a pending-payment notice built in code, with no layout file. A translated message comes
 * first, then the bill's name, number, amount and payment date when a bill was given, then an OK
 * button that closes the dialog.
 */
package com.daldalix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daldalix.networkResponce.BillResponse;
import com.daldalix.utils.PreferenceManager;

/**
 * Tells the user that the payment of this bill waits for confirmation: the bill's name and
 * number, its amount and the payment date, with an OK button.
 */
public class PendingBillDialogFragment extends DialogFragment {

    /**
     * Held only in this field, not in the arguments. A fragment made with the empty constructor
     * has no bill.
     */
    private BillResponse.Bill bill;

    public PendingBillDialogFragment() {
    }

    public PendingBillDialogFragment(BillResponse.Bill bill) {
        this.bill = bill;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PreferenceManager preferenceManager = new PreferenceManager(requireContext());
        // 16 dp in pixels. At density 2.0 this is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(requireContext());
        message.setText(preferenceManager.getJSONKeyStringObject("payment_confirmation_pending"));
        message.setTextSize(16);
        root.addView(message);
        // With no bill, only the message and the OK button appear.
        if (bill != null) {
            TextView details = new TextView(requireContext());
            // Half the padding above and below. At density 2.0 that is 16 px, which separates the
            // details from the message and the button.
            details.setPadding(0, pad / 2, 0, pad / 2);
            // Three lines: name with the bill number in brackets, the amount's display text, then
            // the payment date.
            details.setText(bill.getBillName() + " (" + bill.getBillNo() + ")\n" + bill.getBill_amount_view()
                    + "\n" + bill.getBillPaymentDate());
            root.addView(details);
        }
        Button ok = new Button(requireContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);
        return root;
    }
}
