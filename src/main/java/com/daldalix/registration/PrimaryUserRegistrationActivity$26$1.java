package com.daldalix.registration;

import android.view.View;
import android.widget.RadioGroup;

class PrimaryUserRegistrationActivity$26$1 implements RadioGroup.OnCheckedChangeListener {
    public final PrimaryUserRegistrationActivity$26 this$1;

    public PrimaryUserRegistrationActivity$26$1( PrimaryUserRegistrationActivity$26 this$1) {
        this.this$1 = this$1;
    }

    /**
     * old_member is a string flag: "1" shows the old-member section and "0" hides it. If neither
     * button is checked, nothing changes.
     */
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (this.this$1.this$0.rb_yes.isChecked()) {
            this.this$1.this$0.lyt_old_member.setVisibility(View.VISIBLE);
            this.this$1.this$0.old_member = "1";
        } else if (this.this$1.this$0.rb_no.isChecked()) {
            this.this$1.this$0.lyt_old_member.setVisibility(View.GONE);
            this.this$1.this$0.old_member = "0";
        }
    }
}
