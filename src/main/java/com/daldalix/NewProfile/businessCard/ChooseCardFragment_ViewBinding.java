/*
 * Binds the rvCards RecyclerView of a ChooseCardFragment from the given root view and clears it in
 * unbind; a second unbind throws IllegalStateException.
 */
package com.daldalix.NewProfile.businessCard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ChooseCardFragment_ViewBinding implements Unbinder {
    private ChooseCardFragment target;


    @UiThread
    public ChooseCardFragment_ViewBinding(ChooseCardFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks rvCards or that view is not a RecyclerView, naming the field
        // in the message.
        target.rvCards = Utils.findRequiredViewAsType(source, R.id.rvCards, "field 'rvCards'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvCards = null;
    }
}
