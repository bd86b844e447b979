/*
 * Binds MemberListFragment's four view fields to their ids inside the given root view, and
 * releases them again in unbind. The constructor does all lookups at once, and unbind can succeed
 * only once after it.
 */
package com.daldalix.memberProfile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class MemberListFragment_ViewBinding implements Unbinder {
    private MemberListFragment target;

    @UiThread
    public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or its view is not of the
        // given class. The inflated layout must therefore contain all four views.
        target.recy_data = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'recy_data'", RecyclerView.class);
        target.lin_no_data = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'lin_no_data'", LinearLayout.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.tv_no_Data = Utils.findRequiredViewAsType(source, R.id.tv_no_Data, "field 'tv_no_Data'", FincasysTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberListFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call fails with this
        // exception instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_data = null;
        target.lin_no_data = null;
        target.iv_no_data = null;
        target.tv_no_Data = null;
    }
}
