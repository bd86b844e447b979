package com.daldalix.payment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.daldalix.utils.PreferenceManager;

/**
 * Shows where a UPI payment request stands, from its arguments: payMessage, payStatus (true once
 * the request is placed, false while it waits for the payer), payMethod, payUpiId, payRefId, ord_id
 * and amt.
 */
public class PaymentStatusDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        PreferenceManager preferenceManager = new PreferenceManager(requireContext());
        String details = args.getString("payMessage", "")
                + "\n\n" + args.getString("payMethod", "") + ": " + args.getString("payUpiId", "")
                + "\nRef: " + args.getString("payRefId", "")
                + "\nOrder: " + args.getString("ord_id", "")
                + "\nAmount: " + args.getString("amt", "");
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getBoolean("payStatus") ? "Payment request placed" : "Waiting for the payer's approval")
                .setMessage(details)
                .setPositiveButton(preferenceManager.getJSONKeyStringObject("ok"), (dialog, which) -> dismiss())
                .create();
    }
}
