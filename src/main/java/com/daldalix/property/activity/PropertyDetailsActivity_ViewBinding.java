/*
 * Binds the views of PropertyDetailsActivity. The constructors look up each view by its id under a
 * root view and store it in the matching package-visible field, and unbind sets all those fields
 * back to null. The one-argument constructor searches the activity window's decor view, so the
 * layout must already be set when it runs.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class PropertyDetailsActivity_ViewBinding implements Unbinder {
    private PropertyDetailsActivity target;

    @UiThread
    public PropertyDetailsActivity_ViewBinding(PropertyDetailsActivity target) {
        // Passes the decor view as the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropertyDetailsActivity_ViewBinding(PropertyDetailsActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws an error naming the quoted field when the id is
        // missing under source or the view has another type. Every id listed here must therefore
        // exist in the layout with the stated class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_view, "field 'tabLayout'", TabLayout.class);
        target.tvPropertyBhk = Utils.findRequiredViewAsType(source, R.id.tvPropertyBhk, "field 'tvPropertyBhk'", TextView.class);
        target.tvPropertyPossession = Utils.findRequiredViewAsType(source, R.id.tvPropertyPossession, "field 'tvPropertyPossession'", TextView.class);
        target.ln_btn_interested = Utils.findRequiredViewAsType(source, R.id.ln_btn_interested, "field 'ln_btn_interested'", LinearLayout.class);
        target.btn_interested = Utils.findRequiredViewAsType(source, R.id.btn_interested, "field 'btn_interested'", FincasysTextView.class);
        target.rv_background = Utils.findRequiredViewAsType(source, R.id.rv_background, "field 'rv_background'", RelativeLayout.class);
        target.iv_property_back = Utils.findRequiredViewAsType(source, R.id.iv_property_back, "field 'iv_property_back'", ImageView.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
        target.ns_scrollview = Utils.findRequiredViewAsType(source, R.id.ns_scrollview, "field 'ns_scrollview'", NestedScrollView.class);
        target.lR_property_details = Utils.findRequiredViewAsType(source, R.id.lR_property_details, "field 'lR_property_details'", LinearLayout.class);
        target.btnFloorPlan = Utils.findRequiredViewAsType(source, R.id.btnFloorPlan, "field 'btnFloorPlan'", Button.class);
        target.propertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'propertyName'", TextView.class);
        target.propertyAddress = Utils.findRequiredViewAsType(source, R.id.tvPropertyAddress, "field 'propertyAddress'", TextView.class);
        target.propertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'propertyType'", TextView.class);
        target.ln_show_layout = Utils.findRequiredViewAsType(source, R.id.ln_show_layout, "field 'ln_show_layout'", LinearLayout.class);
        target.btnBrochure = Utils.findRequiredViewAsType(source, R.id.btnBrochure, "field 'btnBrochure'", Button.class);
        target.propertyImage = Utils.findRequiredViewAsType(source, R.id.tvPropertyImage, "field 'propertyImage'", ImageView.class);
        target.ln_property_shimmer = Utils.findRequiredViewAsType(source, R.id.ln_property_shimmer, "field 'ln_property_shimmer'", LinearLayout.class);
        target.iv_property_details_share = Utils.findRequiredViewAsType(source, R.id.iv_property_details_share, "field 'iv_property_details_share'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target first, so a second call finds null and throws instead of
        // clearing the fields again.
        PropertyDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every listed view field of the activity is null, so nothing may use
        // these views after unbind.
        target.tabLayout = null;
        target.tvPropertyBhk = null;
        target.tvPropertyPossession = null;
        target.ln_btn_interested = null;
        target.btn_interested = null;
        target.rv_background = null;
        target.iv_property_back = null;
        target.viewPager2 = null;
        target.ns_scrollview = null;
        target.lR_property_details = null;
        target.btnFloorPlan = null;
        target.propertyName = null;
        target.propertyAddress = null;
        target.propertyType = null;
        target.ln_show_layout = null;
        target.btnBrochure = null;
        target.propertyImage = null;
        target.ln_property_shimmer = null;
        target.iv_property_details_share = null;
    }
}
