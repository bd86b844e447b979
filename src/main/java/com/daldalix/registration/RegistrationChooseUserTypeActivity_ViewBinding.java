/*
 * Wires the views of the user-type selection screen into the activity's fields and attaches click
 * listeners to the owner and rented choice views. The one-argument constructor searches the
 * activity window's decor view, so the layout must already be set when it runs. Every lookup is
 * required, so a missing id or a view of another class throws while binding. The two clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners after
 * it clears the activity's fields, and unbind may run only once per binding.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class RegistrationChooseUserTypeActivity_ViewBinding implements Unbinder {
  private RegistrationChooseUserTypeActivity target;

  /**
   * Kept only so unbind can remove the listener set on the owner view; the activity field that
   * points at the same view is nulled separately.
   */
  private View chooseUserActivityOwnerClick;

  private View chooseUserActivityRentedClick;

  @UiThread
  public RegistrationChooseUserTypeActivity_ViewBinding(
      RegistrationChooseUserTypeActivity target) {
    // Delegates with the decor view as the search root, so target.setContentView must have run
    // before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationChooseUserTypeActivity_ViewBinding(
      final RegistrationChooseUserTypeActivity target, View source) {
    this.target = target;

    View view;
    target.chooseUserActivityTvSelectType = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityTvSelectType, "field 'chooseUserActivityTvSelectType'", TextView.class);
    // Looked up once as a plain View so the same reference can be cast into the activity field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.chooseUserActivityOwner, "field 'chooseUserActivityOwner' and method 'chooseUserActivityOwner'");
    target.chooseUserActivityOwner = Utils.castView(view, R.id.chooseUserActivityOwner, "field 'chooseUserActivityOwner'", RelativeLayout.class);
    chooseUserActivityOwnerClick = view;
    // The listener holds the target activity, and its debouncing base class drops rapid repeat
    // taps before calling doClick.
    view.setOnClickListener(new RegistrationChooseUserTypeActivity_ViewBinding$1(target));
    target.chooseUserActivityImgOwner = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityImgOwner, "field 'chooseUserActivityImgOwner'", ImageView.class);
    target.chooseUserActivityTvOwner = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityTvOwner, "field 'chooseUserActivityTvOwner'", TextView.class);
    target.chooseUserActivityImgSelectOwner = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityImgSelectOwner, "field 'chooseUserActivityImgSelectOwner'", ImageView.class);
    target.chooseUserActivityImgSelectTenant = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityImgSelectTenant, "field 'chooseUserActivityImgSelectTenant'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chooseUserActivityRented, "field 'chooseUserActivityRented' and method 'chooseUserActivityRented'");
    target.chooseUserActivityRented = Utils.castView(view, R.id.chooseUserActivityRented, "field 'chooseUserActivityRented'", RelativeLayout.class);
    chooseUserActivityRentedClick = view;
    view.setOnClickListener(new RegistrationChooseUserTypeActivity_ViewBinding$2(target));
    target.chooseUserActivityImgTenant = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityImgTenant, "field 'chooseUserActivityImgTenant'", ImageView.class);
    target.chooseUserActivityTvTenant = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityTvTenant, "field 'chooseUserActivityTvTenant'", TextView.class);
    target.chooseUserActivityBtnNext = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityBtnNext, "field 'chooseUserActivityBtnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationChooseUserTypeActivity target = this.target;
    // Unbinding is one-shot: target is cleared before anything else, so a second call throws here
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseUserActivityTvSelectType = null;
    target.chooseUserActivityOwner = null;
    target.chooseUserActivityImgOwner = null;
    target.chooseUserActivityTvOwner = null;
    target.chooseUserActivityImgSelectOwner = null;
    target.chooseUserActivityImgSelectTenant = null;
    target.chooseUserActivityRented = null;
    target.chooseUserActivityImgTenant = null;
    target.chooseUserActivityTvTenant = null;
    target.chooseUserActivityBtnNext = null;

    // These references belong to the binding, not the activity; removing the listeners keeps later
    // taps from reaching the released activity.
    chooseUserActivityOwnerClick.setOnClickListener(null);
    chooseUserActivityOwnerClick = null;
    chooseUserActivityRentedClick.setOnClickListener(null);
    chooseUserActivityRentedClick = null;
  }
}
