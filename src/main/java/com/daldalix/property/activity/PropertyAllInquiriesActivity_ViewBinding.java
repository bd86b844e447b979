/*
 * Connects the activity's view fields to the views found by id under a root view and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor looks up each id with Utils.findRequiredViewAsType, which fails and
 * names the quoted field when a view is missing or has the wrong type. unbind nulls every field
 * and may be called only once per instance.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class PropertyAllInquiriesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private PropertyAllInquiriesActivity target;

    @UiThread
    public PropertyAllInquiriesActivity_ViewBinding(PropertyAllInquiriesActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropertyAllInquiriesActivity_ViewBinding(PropertyAllInquiriesActivity target, View source) {
        this.target = target;
        // Each id must exist in the inflated layout with the cast type; the description string
        // identifies the field in the failure otherwise.
        target.rv_inquiries_all = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_inquiries_all, "field 'rv_inquiries_all'", RecyclerView.class);
        target.iv_inquiriesDetail_back = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_inquiriesDetail_back, "field 'iv_inquiriesDetail_back'", ImageView.class);
        target.iv_export_inquiries = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_export_inquiries, "field 'iv_export_inquiries'", ImageView.class);
        target.iv_close_inquiry = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_close_inquiry, "field 'iv_close_inquiry'", ImageView.class);
        target.iv_filter_inquiries = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_filter_inquiries, "field 'iv_filter_inquiries'", ImageView.class);
        target.ln_shimmer_inquiries = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ln_shimmer_inquiries, "field 'ln_shimmer_inquiries'", LinearLayout.class);
        target.ll_search_all_inquiries = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_search_all_inquiries, "field 'll_search_all_inquiries'", LinearLayout.class);
        target.ln_show_inquiries = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ln_show_inquiries, "field 'ln_show_inquiries'", LinearLayout.class);
        target.txtInquiryAllHeader = (TextView) Utils.findRequiredViewAsType(source, R.id.txtInquiryAllHeader, "field 'txtInquiryAllHeader'", TextView.class);
        target.txtViewAllInquiriesNoDataFound = (FincasysTextView) Utils.findRequiredViewAsType(source, R.id.txtViewAllInquiriesNoDataFound, "field 'txtViewAllInquiriesNoDataFound'", FincasysTextView.class);
        target.ln_inquiries_data_not = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ln_inquiries_data_not, "field 'ln_inquiries_data_not'", LinearLayout.class);
        target.et_search_inquiries = (EditText) Utils.findRequiredViewAsType(source, R.id.et_search_inquiries, "field 'et_search_inquiries'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied and the field cleared before the views are released, so even a
        // partially completed unbind counts as done.
        PropertyAllInquiriesActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.rv_inquiries_all = null;
            target.iv_inquiriesDetail_back = null;
            target.iv_export_inquiries = null;
            target.iv_close_inquiry = null;
            target.iv_filter_inquiries = null;
            target.ln_shimmer_inquiries = null;
            target.ll_search_all_inquiries = null;
            target.ln_show_inquiries = null;
            target.txtInquiryAllHeader = null;
            target.txtViewAllInquiriesNoDataFound = null;
            target.ln_inquiries_data_not = null;
            target.et_search_inquiries = null;
            return;
        }
        // A second unbind reaches this line and throws instead of silently doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
