/*
 * Shows or hides the old-member section from the yes/no radio buttons and records the answer as
 * "1" or "0" in old_member.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.RadioGroup;

class PrimaryUserRegistrationActivity$26$1 implements RadioGroup.OnCheckedChangeListener {
    public final PrimaryUserRegistrationActivity$26 parent;

    public PrimaryUserRegistrationActivity$26$1( PrimaryUserRegistrationActivity$26 parent) {
        this.parent = parent;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // This reads the buttons' state rather than the checked id i; if neither is checked,
        // visibility and old_member stay as they were.
        if (this.parent.enclosingActivity.rb_yes.isChecked()) {
            this.parent.enclosingActivity.lyt_old_member.setVisibility(View.VISIBLE);
            this.parent.enclosingActivity.old_member = "1";
        } else if (this.parent.enclosingActivity.rb_no.isChecked()) {
            this.parent.enclosingActivity.lyt_old_member.setVisibility(View.GONE);
            this.parent.enclosingActivity.old_member = "0";
        }
    }
}
