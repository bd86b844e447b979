/*
 * Binds the review fragment's views from a layout root and releases them again. The constructor
 * looks up six required views by id and stores each in the matching fragment field, and unbind
 * clears those same fields. The constructor must run before unbind, and unbind may run only once,
 * because the first call nulls the stored target.
 */
package com.daldalix.property.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class PropertyAddReviewsFragment_ViewBinding implements Unbinder {
  private PropertyAddReviewsFragment target;

  @UiThread
  public PropertyAddReviewsFragment_ViewBinding(PropertyAddReviewsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class, so a layout change that drops one of these ids fails here during
    // binding.
    target.recy_BusinessProof = Utils.findRequiredViewAsType(source, R.id.recy_BusinessProof, "field 'recy_BusinessProof'", RecyclerView.class);
    target.Business_proof = Utils.findRequiredViewAsType(source, R.id.Business_proof, "field 'Business_proof'", RelativeLayout.class);
    target.contactInfoFragmentLlBtnCancel = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentLlBtnCancel, "field 'contactInfoFragmentLlBtnCancel'", LinearLayout.class);
    target.contactInfoFragmentLlBtnAdd = Utils.findRequiredViewAsType(source, R.id.contactInfoFragmentLlBtnAdd, "field 'contactInfoFragmentLlBtnAdd'", LinearLayout.class);
    target.etReview = Utils.findRequiredViewAsType(source, R.id.etReview, "field 'etReview'", EditText.class);
    target.rateBar = Utils.findRequiredViewAsType(source, R.id.rateBar, "field 'rateBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyAddReviewsFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_BusinessProof = null;
    target.Business_proof = null;
    target.contactInfoFragmentLlBtnCancel = null;
    target.contactInfoFragmentLlBtnAdd = null;
    target.etReview = null;
    target.rateBar = null;
  }
}
