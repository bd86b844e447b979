package com.daldalix.finBook;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.daldalix.chat.groupSelector.ChatGroupDetailsActivity;
import com.daldalix.chat.groupSelector.SelectMemberActivity;
import com.daldalix.fireChat.createGroup.CreateGroupSelectMemberActivity;
import com.daldalix.fragment.EmergencyNumberFragment;

/**
 * Click listener that routes by classId to one of five dialog handlers, each receiving the stored
 * EditText and Dialog. Case 0 saves the customer profile, with editText as the address field.
 */
public final class KhataBookDetailActivity$$ExternalSyntheticLambda16 implements View.OnClickListener {
    public final int classId;
    public final Object target;
    public final EditText editText;
    public final Dialog dialog;

    public KhataBookDetailActivity$$ExternalSyntheticLambda16(Object obj, EditText editText, Dialog dialog, int i) {
        this.classId = i;
        this.target = obj;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // target must be the type expected by classId. The default case also casts editText to
        // AppCompatEditText.
        switch (this.classId) {
            case 0:
                KhataBookDetailActivity khataBookDetailActivity = (KhataBookDetailActivity) this.target;
                khataBookDetailActivity.saveCustomerProfile(this.editText, this.dialog, view);
                return;
            case 1:
                ChatGroupDetailsActivity.$r8$lambda$aQfc_xImNeN4l_l0_fSQIx2yNZA((ChatGroupDetailsActivity) this.target, this.editText, this.dialog, view);
                return;
            case 2:
                SelectMemberActivity.$r8$lambda$vHqrnUyWENBsYeHB3_yeIKtyEBw((SelectMemberActivity) this.target, this.editText, this.dialog, view);
                return;
            case 3:
                CreateGroupSelectMemberActivity.$r8$lambda$vJIjgmbF5B7rHNa9HFt6qjLfy4w((CreateGroupSelectMemberActivity) this.target, this.editText, this.dialog, view);
                return;
            default:
                EmergencyNumberFragment.$r8$lambda$P22EcegABE3cH7HGp4glrpjJby0((EmergencyNumberFragment) this.target, (AppCompatEditText) this.editText, this.dialog, view);
                return;
        }
    }
}
