/*
 * Opens the company brochure of the member shown in the outer NewMemberDetailsActivity when its
 * view is tapped. The URL is read from the activity's newMemberRes at click time and sent as an
 * ACTION_VIEW intent that brings any existing handler task to the front.
 */
package com.daldalix.memberProfile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

class NewMemberDetailsActivity$2$1 extends OnSingleClickListener {
    public final NewMemberDetailsActivity$2 parent;

    public NewMemberDetailsActivity$2$1(final NewMemberDetailsActivity$2 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onSingleClick(View view) {
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setData(Uri.parse(parent.activity.newMemberRes.getCompanyBrochure()));
            parent.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Tools.toast(parent.activity, parent.activity.preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
        }
    }
}
