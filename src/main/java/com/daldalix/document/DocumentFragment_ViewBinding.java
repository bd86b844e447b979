/*
 * Binds DocumentFragment's annotated view fields to views found by id under a given root, and
 * attaches click listeners that call its imgClose and fab_doc methods. The constructor looks up
 * each view as required, so a missing id or a wrong view type fails at bind time. unbind nulls
 * every field and detaches both listeners, and it may run only once per binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;

public class DocumentFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; it becomes null after unbind, which marks
     * the bindings as cleared.
     */
    private DocumentFragment target;
    /**
     * Saved separately so unbind can still remove the listener after target.imgClose has been
     * nulled.
     */
    private View imgCloseView;
    private View fabDocView;

    @UiThread
    public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.recy_doc = Utils.findRequiredViewAsType(source, R.id.recy_doc, "field 'recy_doc'", RecyclerView.class);
        target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        View view;
        // One lookup serves both the field and the click method, and the view is then cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
        target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // imgClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClose();
            }
        });
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
        // Same pattern for the add button: one lookup feeds both the field and its click handler.
        view = Utils.findRequiredView(source, R.id.fab_doc, "field 'fab_doc' and method 'fab_doc'");
        target.fab_doc = Utils.castView(view, R.id.fab_doc, "field 'fab_doc'", FloatingActionButton.class);
        fabDocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fab_doc();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentFragment target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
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

        // Listeners are removed through the saved views because the fragment's fields are already
        // null at this point.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        fabDocView.setOnClickListener(null);
        fabDocView = null;
    }
}
