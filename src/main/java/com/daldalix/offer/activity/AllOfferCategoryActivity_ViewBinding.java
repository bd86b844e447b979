/*
 * Binds AllOfferCategoryActivity's view fields to views found by id under a root view and wires
 * the close icon's clicks to the activity's imgClose method; unbind reverses both. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time with the quoted field
 * name in the message. The close-icon view is kept in view7f0a076d so unbind can detach its
 * listener.
 */
package com.daldalix.offer.activity;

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

public class AllOfferCategoryActivity_ViewBinding implements Unbinder {
  private AllOfferCategoryActivity target;

  private View view7f0a076d;

  @UiThread
  public AllOfferCategoryActivity_ViewBinding(AllOfferCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOfferCategoryActivity_ViewBinding(final AllOfferCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvOfferCategory = Utils.findRequiredViewAsType(source, R.id.rvOfferCategory, "field 'rvOfferCategory'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // imgClose is fetched once as a plain View because it serves both as a field and as the click
    // source; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    view7f0a076d = view;
    view.setOnClickListener(new AllOfferCategoryImgCloseListener(target));
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.lin_root = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'lin_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOfferCategoryActivity target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOfferCategory = null;
    target.tv_no_data = null;
    target.etSearch = null;
    target.imgClose = null;
    target.linLayNoData = null;
    target.imgIcon = null;
    target.lin_root = null;

    // Removing the listener drops its reference to the activity.
    view7f0a076d.setOnClickListener(null);
    view7f0a076d = null;
  }
}
