/*
 * Connects the company profile screen's views to fields of CompanyProfileFragment, and later
 * releases them. The constructor looks up each view by id in the inflated layout and assigns it to
 * the matching fragment field. unbind reverses this by setting every field back to null. The two
 * methods must run in that order and only once each. A layout that lacks one of these ids, or
 * holds a view of another type, makes construction fail.
 */
package com.daldalix.memberProfile;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompanyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until the first unbind; unbind treats null as the sign that the
   * bindings were already cleared.
   */
  private CompanyProfileFragment target;

  /**
   * source must be the root of the inflated layout that holds all 27 ids below. Lookups run in
   * order, so the first missing or mistyped view throws before any later field is set, leaving the
   * fragment partly bound.
   */
  @UiThread
  public CompanyProfileFragment_ViewBinding(CompanyProfileFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message when the id is not found, so it
    // should match the field name that is assigned.
    target.cirCompanyLogo = Utils.findRequiredViewAsType(source, R.id.cir_company_logo, "field 'cirCompanyLogo'", CircleImageView.class);
    target.tvCompanyNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_name_title, "field 'tvCompanyNameTitle'", FincasysTextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", FincasysTextView.class);
    target.tv_business_category_title = Utils.findRequiredViewAsType(source, R.id.tv_business_category_title, "field 'tv_business_category_title'", FincasysTextView.class);
    target.tv_business_category_name = Utils.findRequiredViewAsType(source, R.id.tv_business_category_name, "field 'tv_business_category_name'", FincasysTextView.class);
    target.tvCompanyContactNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_contact_number_title, "field 'tvCompanyContactNumberTitle'", FincasysTextView.class);
    target.tvCompanyContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_company_contact_number, "field 'tvCompanyContactNumber'", FincasysTextView.class);
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tvEmailTitle'", FincasysTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", FincasysTextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", FincasysTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", FincasysTextView.class);
    target.tvWebsiteTitle = Utils.findRequiredViewAsType(source, R.id.tv_website_title, "field 'tvWebsiteTitle'", FincasysTextView.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", FincasysTextView.class);
    target.txt_digital_business_card = Utils.findRequiredViewAsType(source, R.id.txt_digital_business_card, "field 'txt_digital_business_card'", FincasysTextView.class);
    target.tvKeyWordNotAvailable = Utils.findRequiredViewAsType(source, R.id.tvKeyWordNotAvailable, "field 'tvKeyWordNotAvailable'", FincasysTextView.class);
    target.img_visiting_card = Utils.findRequiredViewAsType(source, R.id.img_visiting_card, "field 'img_visiting_card'", ImageView.class);
    target.lyt_digital_card = Utils.findRequiredViewAsType(source, R.id.lyt_digital_card, "field 'lyt_digital_card'", LinearLayout.class);
    // The horizontal scroll view and the chip group on the last line are two separate required
    // views, each with its own id; removing either from the layout breaks binding.
    target.scrollviewChipGroup = Utils.findRequiredViewAsType(source, R.id.scrollviewChipGroup, "field 'scrollviewChipGroup'", HorizontalScrollView.class);
    target.professionalDetailsActivityTvKeywordsTitle = Utils.findRequiredViewAsType(source, R.id.professionalDetailsActivityTvKeywordsTitle, "field 'professionalDetailsActivityTvKeywordsTitle'", FincasysTextView.class);
    target.lyt_social_link = Utils.findRequiredViewAsType(source, R.id.lyt_social_link, "field 'lyt_social_link'", LinearLayout.class);
    target.TvSocialLink = Utils.findRequiredViewAsType(source, R.id.TvSocialLink, "field 'TvSocialLink'", FincasysTextView.class);
    target.img_facebook = Utils.findRequiredViewAsType(source, R.id.img_facebook, "field 'img_facebook'", ImageView.class);
    target.img_insta = Utils.findRequiredViewAsType(source, R.id.img_insta, "field 'img_insta'", ImageView.class);
    target.img_linkedIn = Utils.findRequiredViewAsType(source, R.id.img_linkedIn, "field 'img_linkedIn'", ImageView.class);
    target.img_twitter = Utils.findRequiredViewAsType(source, R.id.img_twitter, "field 'img_twitter'", ImageView.class);
    target.img_youtube = Utils.findRequiredViewAsType(source, R.id.img_youtube, "field 'img_youtube'", ImageView.class);
    // A ChipGroup is required here, so a plain layout with this id fails the type check.
    target.professionalDetailsActivityChipGroupKeyword = Utils.findRequiredViewAsType(source, R.id.professionalDetailsActivityChipGroupKeyword, "field 'professionalDetailsActivityChipGroupKeyword'", ChipGroup.class);
  }

  /**
   * Subclasses that override this must call super so that the fragment's fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyProfileFragment target = this.target;
    // A second call throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above instead of clearing the fields twice.
    this.target = null;

    // Clearing every field stops the fragment from holding views from a destroyed layout; any code
    // that touches these fields after unbind gets null.
    target.cirCompanyLogo = null;
    target.tvCompanyNameTitle = null;
    target.tvCompanyName = null;
    target.tv_business_category_title = null;
    target.tv_business_category_name = null;
    target.tvCompanyContactNumberTitle = null;
    target.tvCompanyContactNumber = null;
    target.tvEmailTitle = null;
    target.tvEmail = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.tvWebsiteTitle = null;
    target.tvWebsite = null;
    target.txt_digital_business_card = null;
    target.tvKeyWordNotAvailable = null;
    target.img_visiting_card = null;
    target.lyt_digital_card = null;
    target.scrollviewChipGroup = null;
    target.professionalDetailsActivityTvKeywordsTitle = null;
    target.lyt_social_link = null;
    target.TvSocialLink = null;
    target.img_facebook = null;
    target.img_insta = null;
    target.img_linkedIn = null;
    target.img_twitter = null;
    target.img_youtube = null;
    target.professionalDetailsActivityChipGroupKeyword = null;
  }
}
