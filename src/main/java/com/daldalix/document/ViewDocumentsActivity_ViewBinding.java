/*
 * Connects ViewDocumentsActivity's @BindView fields to views found under a layout root, and wires
 * the add button's click to its fab_doc method. The single-argument constructor uses the window's
 * decor view as that root, so it needs setContentView to have run first. Each lookup throws if the
 * id is absent or has the wrong type, naming the field in the message. unbind clears every bound
 * field and the click listener, and throws if it is called a second time.
 */
package com.daldalix.document;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;

public class ViewDocumentsActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a repeated unbind is detected.
     */
    private ViewDocumentsActivity target;

    /**
     * Kept separately so unbind can remove the listener even after target.fab_doc has been
     * cleared.
     */
    private View fabDocView;

    @UiThread
    public ViewDocumentsActivity_ViewBinding(ViewDocumentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewDocumentsActivity_ViewBinding(ViewDocumentsActivity target, View source) {
        this.target = target;

        View view;
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.recy_doc = Utils.findRequiredViewAsType(source, R.id.recy_doc, "field 'recy_doc'", RecyclerView.class);
        target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fab_doc, "field 'fab_doc' and method 'fab_doc'");
        target.fab_doc = Utils.castView(view, R.id.fab_doc, "field 'fab_doc'", FloatingActionButton.class);
        fabDocView = view;
        // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
        // fast double tap reaches fab_doc only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fab_doc();
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewDocumentsActivity target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_no_data = null;
        target.linLayNoData = null;
        target.lin_ps_load = null;
        target.swipe = null;
        target.recy_doc = null;
        target.relativeSearchCart = null;
        target.etSearch = null;
        target.imgClose = null;
        target.imgIcon = null;
        target.rel_root = null;
        target.fab_doc = null;
        target.toolBar = null;

        // Removing the listener stops the button from calling back into the activity after
        // teardown.
        fabDocView.setOnClickListener(null);
        fabDocView = null;
    }
}
