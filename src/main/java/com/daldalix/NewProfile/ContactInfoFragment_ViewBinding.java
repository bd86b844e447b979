/*
 * Connects ContactInfoFragment's annotated fields to the views in its inflated layout and sends
 * clicks on the cancel layout to contactInfoFragmentLlBtnCancel. ButterKnife.bind in onViewCreated
 * creates this binding. The constructor looks up each view by id and keeps the cancel view so
 * unbind can detach its listener. unbind nulls every bound field and can run once; a second call
 * throws IllegalStateException.
 */
package com.daldalix.NewProfile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.contryCodePicker.CountryCodePicker;

public class ContactInfoFragment_ViewBinding implements Unbinder {
    private ContactInfoFragment target;

    /**
     * Cancel view kept only so unbind can remove its click listener.
     */
    private View view2131363124;

    @UiThread
    public ContactInfoFragment_ViewBinding(final ContactInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent from the layout or the view has another type.
        target.contactInfoFragmentEtEmailId = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentEtEmailId, "field 'contactInfoFragmentEtEmailId'", EditText.class);
        target.contactInfoFragmentEtMobileNo = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentEtMobileNo, "field 'contactInfoFragmentEtMobileNo'", EditText.class);
        target.contactInfoFragmentEtAltMobile = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentEtAltMobile, "field 'contactInfoFragmentEtAltMobile'", EditText.class);
        target.contactInfoFragmentTvEmailId = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentTvEmailId, "field 'contactInfoFragmentTvEmailId'", TextView.class);
        target.contactInfoFragmentTvMobileNo = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentTvMobileNo, "field 'contactInfoFragmentTvMobileNo'", TextView.class);
        target.contactInfoFragmenTvAltMobileNo = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmenTvAltMobileNo, "field 'contactInfoFragmenTvAltMobileNo'", TextView.class);
        target.contactInfoFragmentTvCancel = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentTvCancel, "field 'contactInfoFragmentTvCancel'", TextView.class);
        target.contactInfoFragmentTvUpdate = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentTvUpdate, "field 'contactInfoFragmentTvUpdate'", TextView.class);
        target.EditActivityCcp = Utils.findRequiredViewAsType(source, R.id.EditActivityCcp, "field 'EditActivityCcp'", CountryCodePicker.class);
        target.EditActivityAlertCcp = Utils.findRequiredViewAsType(source, R.id.EditActivityAlertCcp, "field 'EditActivityAlertCcp'", CountryCodePicker.class);
        target.contactInfoFragmentLlBtnUpdate = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentLlBtnUpdate, "field 'contactInfoFragmentLlBtnUpdate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.contactInfoFragmentLlBtnCancel, "method 'contactInfoFragmentLlBtnCancel'");
        view2131363124 = view;
        // DebouncingOnClickListener ignores repeat clicks posted before the first one is handled,
        // so a fast double tap calls cancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactInfoFragmentLlBtnCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactInfoFragment target = this.target;
        // Clearing target first makes a second unbind fail at once instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactInfoFragmentEtEmailId = null;
        target.contactInfoFragmentEtMobileNo = null;
        target.contactInfoFragmentEtAltMobile = null;
        target.contactInfoFragmentTvEmailId = null;
        target.contactInfoFragmentTvMobileNo = null;
        target.contactInfoFragmenTvAltMobileNo = null;
        target.contactInfoFragmentTvCancel = null;
        target.contactInfoFragmentTvUpdate = null;
        target.EditActivityCcp = null;
        target.EditActivityAlertCcp = null;
        target.contactInfoFragmentLlBtnUpdate = null;

        // Removing the listener stops the view from holding a reference to the fragment through
        // this binding.
        view2131363124.setOnClickListener(null);
        view2131363124 = null;
    }
}
