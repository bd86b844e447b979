/*
 * When a member category is chosen in the spinner, this loads the member plans for that category.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.AdapterView;

class PrimaryUserRegistrationActivity$26$2 implements AdapterView.OnItemSelectedListener {
    public final PrimaryUserRegistrationActivity$26 parent;

    public PrimaryUserRegistrationActivity$26$2( PrimaryUserRegistrationActivity$26 parent) {
        this.parent = parent;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // The spinner position indexes blockResponce's member category list directly, so the items
        // must be in the same order; position 2 sends the third category's id.
        this.parent.enclosingActivity.GetMemberPlan(this.parent.enclosingActivity.blockResponce.getMember_category().get(pos).getMember_category_id());
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
