/*
 * Opens the brochure address of the activity reached through outer in whichever app handles a VIEW
 * intent. It parses that address as a Uri each time onSingleClick fires.
 */
package com.daldalix.property.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldalix.utils.OnSingleClickListener;

class BrochureClickListener extends OnSingleClickListener {
    public final BrochureClickOwner outer;

    public BrochureClickListener(final BrochureClickOwner outer) {
        this.outer = outer;
    }

    @Override
    public void onSingleClick(View v) {
        // The address is read at click time, so it comes from whatever response the activity holds
        // at that moment.
        String url = this.outer.activity.propertyDetailsResponse.getPropertyBrochure();
        Intent i = new Intent("android.intent.action.VIEW");
        i.setData(Uri.parse(url));
        this.outer.activity.startActivity(i);
    }
}
