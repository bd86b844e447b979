/*
 * Binds the five views of CheckAppVersionFragment in ButterKnife style. The constructor finds each
 * id inside the fragment's inflated view and assigns it to the matching field, failing on a
 * missing or mistyped view. unbind() nulls the fields and throws if it is called a second time.
 */
package com.daldalix.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;

public class CheckAppVersionFragment_ViewBinding implements Unbinder {
    private CheckAppVersionFragment target;

    @UiThread
    public CheckAppVersionFragment_ViewBinding(CheckAppVersionFragment target, View source) {
        this.target = target;

        target.MainLayout = Utils.findRequiredViewAsType(source, R.id.MainLayout, "field 'MainLayout'", LinearLayout.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", LinearLayout.class);
        target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", FincasysTextView.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", FincasysButton.class);
        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", FincasysButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so any later unbind() hits the null check and
        // throws.
        CheckAppVersionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.MainLayout = null;
        target.progress_bar = null;
        target.tv_view = null;
        target.btn_cancel = null;
        target.btn_ok = null;
    }
}
