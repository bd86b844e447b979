package com.daldalix.compaint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.daldalix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binds the views of ComplainFragment and wires its click handlers; unbind() clears them. */
public class ComplainFragment_ViewBinding implements Unbinder {
    private ComplainFragment target;

    private View viewcomplainFragFabAdd;
    private View viewimgClose;

    @UiThread
    public ComplainFragment_ViewBinding(final ComplainFragment target, View source) {
        this.target = target;

        View view;
        target.complainFragRel_root = Utils.findRequiredViewAsType(source, R.id.complainFragRel_root, "field 'complainFragRel_root'", RelativeLayout.class);
        target.complainFragPullToRefresh = Utils.findRequiredViewAsType(source, R.id.complainFragPullToRefresh, "field 'complainFragPullToRefresh'", SwipeRefreshLayout.class);
        target.complainFragRe_Complains = Utils.findRequiredViewAsType(source, R.id.complainFragRe_Complains, "field 'complainFragRe_Complains'", RecyclerView.class);
        target.complainFragImgIcon = Utils.findRequiredViewAsType(source, R.id.complainFragImgIcon, "field 'complainFragImgIcon'", ImageView.class);
        target.complainFragLin_ps_load = Utils.findRequiredViewAsType(source, R.id.complainFragLin_ps_load, "field 'complainFragLin_ps_load'", LinearLayout.class);
        target.complainFragTv_no_data = Utils.findRequiredViewAsType(source, R.id.complainFragTv_no_data, "field 'complainFragTv_no_data'", TextView.class);
        target.complainFragLinLayNoData = Utils.findRequiredViewAsType(source, R.id.complainFragLinLayNoData, "field 'complainFragLinLayNoData'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
        target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
        viewimgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.complainFragFabAdd, "field 'complainFragFabAdd' and method 'fab_add_chat'");
        target.complainFragFabAdd = Utils.castView(view, R.id.complainFragFabAdd, "field 'complainFragFabAdd'", FloatingActionButton.class);
        viewcomplainFragFabAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fab_add_chat();
            }
        });
        target.complainFragRelativeSearchCart = Utils.findRequiredViewAsType(source, R.id.complainFragRelativeSearchCart, "field 'complainFragRelativeSearchCart'", RelativeLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.complainFragRel_root = null;
        target.complainFragPullToRefresh = null;
        target.complainFragRe_Complains = null;
        target.complainFragImgIcon = null;
        target.complainFragLin_ps_load = null;
        target.complainFragTv_no_data = null;
        target.complainFragLinLayNoData = null;
        target.etSearch = null;
        target.imgClose = null;
        target.complainFragFabAdd = null;
        target.complainFragRelativeSearchCart = null;
        target.progress = null;

        viewcomplainFragFabAdd.setOnClickListener(null);
        viewcomplainFragFabAdd = null;
        viewimgClose.setOnClickListener(null);
        viewimgClose = null;
    }
}
