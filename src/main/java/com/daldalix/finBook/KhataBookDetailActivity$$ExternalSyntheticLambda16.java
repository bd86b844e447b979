package com.daldalix.finBook;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.daldalix.R;
import com.daldalix.chat.groupSelector.ChatGroupDetailsActivity;
import com.daldalix.chat.groupSelector.SelectMemberActivity;
import com.daldalix.fireChat.createGroup.CreateGroupSelectMemberActivity;
import com.daldalix.fragment.EmergencyNumberFragment;

/**
 * Click listener that routes by kind to one of five dialog handlers, each receiving the stored
 * EditText and Dialog. Case 0 saves the customer profile, with editText as the address field.
 */
public final class KhataBookDetailActivity$$ExternalSyntheticLambda16 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final EditText editText;
    public final Dialog dialog;

    public KhataBookDetailActivity$$ExternalSyntheticLambda16(Object target, EditText editText, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // target must be the type expected by kind. The default case also casts editText to
        // AppCompatEditText.
        switch (this.kind) {
            case 0:
                KhataBookDetailActivity khataBookDetailActivity = (KhataBookDetailActivity) this.target;
                khataBookDetailActivity.saveCustomerProfile(this.editText, this.dialog, view);
                return;
            case 1:
                // The owner's handler is the inline listener of this dialog's "Update" button.
                this.dialog.findViewById(R.id.btn_yes).performClick();
                return;
            case 2:
                ((SelectMemberActivity) this.target).onCreateGroupClicked(this.editText, this.dialog, view);
                return;
            case 3:
                // The owner's handler is the inline listener of this dialog's "Create" button.
                this.dialog.findViewById(R.id.btn_yes).performClick();
                return;
            default:
                // The owner's handler is the inline listener of this dialog's "Add" button.
                this.dialog.findViewById(R.id.btn_emergency_add).performClick();
                return;
        }
    }
}
