/*
 * Connects SocialLinksFragment's annotated view fields and its cancel handler to the views under a
 * given root. The constructor looks up each required view by id, fills six fields, and attaches a
 * click listener to the cancel layout that forwards to socialLinksFragmentLlBtnCancel. unbind
 * nulls those fields, detaches the listener, and may run only once.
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

public class SocialLinksFragment_ViewBinding implements Unbinder {
  private SocialLinksFragment target;

  /**
   * Holds the cancel view so unbind can remove its click listener later.
   */
  private View view2131365845;

  @UiThread
  public SocialLinksFragment_ViewBinding(SocialLinksFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.socialLinksFragmentEtFacebookLink = Utils.findRequiredViewAsType(source, R.id.socialLinksFragmentEtFacebookLink, "field 'socialLinksFragmentEtFacebookLink'", EditText.class);
    target.socialLinksFragmentEtInstagramLink = Utils.findRequiredViewAsType(source, R.id.socialLinksFragmentEtInstagramLink, "field 'socialLinksFragmentEtInstagramLink'", EditText.class);
    target.socialLinksFragmentEtLinkedInLink = Utils.findRequiredViewAsType(source, R.id.socialLinksFragmentEtLinkedInLink, "field 'socialLinksFragmentEtLinkedInLink'", EditText.class);
    target.socialLinksFragmentTvCancel = Utils.findRequiredViewAsType(source, R.id.socialLinksFragmentTvCancel, "field 'socialLinksFragmentTvCancel'", TextView.class);
    target.socialLinksFragmentTvUpdate = Utils.findRequiredViewAsType(source, R.id.socialLinksFragmentTvUpdate, "field 'socialLinksFragmentTvUpdate'", TextView.class);
    target.socialLinksFragmentLlBtnUpdate = Utils.findRequiredViewAsType(source, R.id.socialLinksFragmentLlBtnUpdate, "field 'socialLinksFragmentLlBtnUpdate'", LinearLayout.class);
    // The cancel layout is looked up only to attach a listener, so no field of the fragment
    // receives it.
    view = Utils.findRequiredView(source, R.id.socialLinksFragmentLlBtnCancel, "method 'socialLinksFragmentLlBtnCancel'");
    view2131365845 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.socialLinksFragmentLlBtnCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialLinksFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialLinksFragmentEtFacebookLink = null;
    target.socialLinksFragmentEtInstagramLink = null;
    target.socialLinksFragmentEtLinkedInLink = null;
    target.socialLinksFragmentTvCancel = null;
    target.socialLinksFragmentTvUpdate = null;
    target.socialLinksFragmentLlBtnUpdate = null;

    // Removing the listener drops the last reference this binding's listener holds to the
    // fragment.
    view2131365845.setOnClickListener(null);
    view2131365845 = null;
  }
}
