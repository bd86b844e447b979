/*
 * Connects each view field of OverviewFragment to its view in an inflated layout, and clears those
 * fields again. The constructor looks up every id in source, checks the view's type, and assigns
 * it directly to the fragment's package-visible fields. unbind nulls the same fields and the
 * stored target. A second unbind call throws.
 */
package com.daldalix.memberProfile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

/**
 * Holds the bound fragment until unbind; one instance serves one bind/unbind pair.
 */
public class OverviewFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private OverviewFragment target;

    /**
     * findRequiredViewAsType throws when an id is missing or the view is not the requested type,
     * and its message uses the quoted field description. Binding fails at the first such view, so
     * every id listed must exist in the layout passed as source.
     */
    @UiThread
    public OverviewFragment_ViewBinding(OverviewFragment target, View source) {
        this.target = target;

        target.tvSubBCat = Utils.findRequiredViewAsType(source, R.id.tv_sub_b_cat, "field 'tvSubBCat'", FincasysTextView.class);
        target.tvMemberBusinessSubCategory = Utils.findRequiredViewAsType(source, R.id.tvMemberBusinessSubCategory, "field 'tvMemberBusinessSubCategory'", FincasysTextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", FincasysTextView.class);
        target.tvMemberContact = Utils.findRequiredViewAsType(source, R.id.tvMemberContact, "field 'tvMemberContact'", FincasysTextView.class);
        target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tvEmailTitle'", FincasysTextView.class);
        target.tvMemberEmailId = Utils.findRequiredViewAsType(source, R.id.tvMemberEmailId, "field 'tvMemberEmailId'", FincasysTextView.class);
        target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", FincasysTextView.class);
        target.tvMemberAbout = Utils.findRequiredViewAsType(source, R.id.tvMemberAbout, "field 'tvMemberAbout'", FincasysTextView.class);
        target.tvConnectTitle = Utils.findRequiredViewAsType(source, R.id.tv_connect_title, "field 'tvConnectTitle'", FincasysTextView.class);
        // The image views are requested as ImageView; every other field is requested as
        // FincasysTextView.
        target.imgWhatsapp = Utils.findRequiredViewAsType(source, R.id.img_whatsapp, "field 'imgWhatsapp'", ImageView.class);
        target.imgFacebook = Utils.findRequiredViewAsType(source, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
        target.imgLinkedIn = Utils.findRequiredViewAsType(source, R.id.img_linkedIn, "field 'imgLinkedIn'", ImageView.class);
        target.imgInsta = Utils.findRequiredViewAsType(source, R.id.img_insta, "field 'imgInsta'", ImageView.class);
        target.imgTwitter = Utils.findRequiredViewAsType(source, R.id.img_twitter, "field 'imgTwitter'", ImageView.class);
        target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", FincasysTextView.class);
        target.tv_Altcontact = Utils.findRequiredViewAsType(source, R.id.tv_Altcontact, "field 'tv_Altcontact'", FincasysTextView.class);
        target.tvMemberAltContact = Utils.findRequiredViewAsType(source, R.id.tvMemberAltContact, "field 'tvMemberAltContact'", FincasysTextView.class);
        target.tv_basic_info = Utils.findRequiredViewAsType(source, R.id.tv_basic_info, "field 'tv_basic_info'", FincasysTextView.class);
        target.txt_date_of_birth = Utils.findRequiredViewAsType(source, R.id.txt_date_of_birth, "field 'txt_date_of_birth'", FincasysTextView.class);
        target.txt_value_date_of_birth = Utils.findRequiredViewAsType(source, R.id.txt_value_date_of_birth, "field 'txt_value_date_of_birth'", FincasysTextView.class);
        target.txt_blood_grop = Utils.findRequiredViewAsType(source, R.id.txt_blood_grop, "field 'txt_blood_grop'", FincasysTextView.class);
        target.txt_value_blood_group = Utils.findRequiredViewAsType(source, R.id.txt_value_blood_group, "field 'txt_value_blood_group'", FincasysTextView.class);
        target.txt_gender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txt_gender'", FincasysTextView.class);
        target.txt_value_gender = Utils.findRequiredViewAsType(source, R.id.txt_value_gender, "field 'txt_value_gender'", FincasysTextView.class);
        target.txtMembershipNumberTitle = Utils.findRequiredViewAsType(source, R.id.txtMembershipNumberTitle, "field 'txtMembershipNumberTitle'", FincasysTextView.class);
        target.txtMembershipNumber = Utils.findRequiredViewAsType(source, R.id.txtMembershipNumber, "field 'txtMembershipNumber'", FincasysTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OverviewFragment target = this.target;
        // Guards against a second call, which would otherwise act on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the fragment.
        this.target = null;

        // Afterwards the fragment holds no references to these views, so code that touches them
        // after unbind sees null.
        target.tvSubBCat = null;
        target.tvMemberBusinessSubCategory = null;
        target.tvContact = null;
        target.tvMemberContact = null;
        target.tvEmailTitle = null;
        target.tvMemberEmailId = null;
        target.tvAboutTitle = null;
        target.tvMemberAbout = null;
        target.tvConnectTitle = null;
        target.imgWhatsapp = null;
        target.imgFacebook = null;
        target.imgLinkedIn = null;
        target.imgInsta = null;
        target.imgTwitter = null;
        target.tv_contacts = null;
        target.tv_Altcontact = null;
        target.tvMemberAltContact = null;
        target.tv_basic_info = null;
        target.txt_date_of_birth = null;
        target.txt_value_date_of_birth = null;
        target.txt_blood_grop = null;
        target.txt_value_blood_group = null;
        target.txt_gender = null;
        target.txt_value_gender = null;
        target.txtMembershipNumberTitle = null;
        target.txtMembershipNumber = null;
    }
}
