/*
 * Binds BlockNameFragment's label and frame fields to their views in the given layout and nulls
 * both on unbind, which throws if called a second time. Each lookup fails when the id is missing
 * or the view has another type.
 */
package com.daldalix.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class BlockNameFragment_ViewBinding implements Unbinder {
    private BlockNameFragment target;

    @UiThread
    public BlockNameFragment_ViewBinding(BlockNameFragment target, View source) {
        this.target = target;

        // The label is looked up as FincasysTextView, so the layout must declare that view type
        // under this id.
        target.tvBlockName = Utils.findRequiredViewAsType(source, R.id.tvBlockName, "field 'tvBlockName'", FincasysTextView.class);
        target.frmView = Utils.findRequiredViewAsType(source, R.id.frmView, "field 'frmView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBlockName = null;
        target.frmView = null;
    }
}
