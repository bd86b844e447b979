/*
 * Connects LogoIdCardActivity to its layout. The constructor finds each bound view under the
 * source view, checks its type and stores it on the activity, then attaches debounced click
 * listeners: the back button calls onViewClicked and the share button calls
 * myICardActivityIvShare. unbind reverses this by nulling the target, every bound field and both
 * listener views. A binding can be cleared only once, and a second unbind throws
 * IllegalStateException.
 */
package com.daldalix.NewProfile.IdCards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LogoIdCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which makes any later unbind fail.
   */
  private LogoIdCardActivity target;

  /**
   * The back and share views are kept so unbind can remove their click listeners. The share view
   * has no field on the activity and is only a click target.
   */
  private View myICardActivityIvBackView;

  private View myICardActivityIvShareView;

  @UiThread
  public LogoIdCardActivity_ViewBinding(LogoIdCardActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout; this needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoIdCardActivity_ViewBinding(final LogoIdCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.myICardActivityIvBack, "field 'myICardActivityIvBack' and method 'onViewClicked'");
    target.myICardActivityIvBack = Utils.castView(view, R.id.myICardActivityIvBack, "field 'myICardActivityIvBack'", ImageView.class);
    myICardActivityIvBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the one in progress has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup finds the view and checks it against the given class, throwing if the view is
    // absent or of another type.
    target.myICardActivityCirProfile = Utils.findRequiredViewAsType(source, R.id.myICardActivityCirProfile, "field 'myICardActivityCirProfile'", CircleImageView.class);
    target.myICardActivityTvUserName = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvUserName, "field 'myICardActivityTvUserName'", FincasysTextView.class);
    target.myICardActivityTvUserBlock = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvUserBlock, "field 'myICardActivityTvUserBlock'", FincasysTextView.class);
    target.myICardActivityTvUserMobile = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvUserMobile, "field 'myICardActivityTvUserMobile'", FincasysTextView.class);
    target.myICardActivityTvUserDesignation = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvUserDesignation, "field 'myICardActivityTvUserDesignation'", FincasysTextView.class);
    target.myICardActivityIvQR = Utils.findRequiredViewAsType(source, R.id.myICardActivityIvQR, "field 'myICardActivityIvQR'", ImageView.class);
    target.myICardActivitytxtCompanyName = Utils.findRequiredViewAsType(source, R.id.myICardActivitytxtCompanyName, "field 'myICardActivitytxtCompanyName'", TextView.class);
    target.myICardActivityTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvCompanyAddress, "field 'myICardActivityTvCompanyAddress'", FincasysTextView.class);
    target.myICardActivityTvSocietyName = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvSocietyName, "field 'myICardActivityTvSocietyName'", FincasysTextView.class);
    target.myICardActivityTvUserCompanyName = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvUserCompanyName, "field 'myICardActivityTvUserCompanyName'", FincasysTextView.class);
    target.myICardActivityTvUserUnitName = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvUserUnitName, "field 'myICardActivityTvUserUnitName'", FincasysTextView.class);
    target.myICardActivityIvDownload = Utils.findRequiredViewAsType(source, R.id.myICardActivityIvDownload, "field 'myICardActivityIvDownload'", ImageView.class);
    target.myICardActivityLinView = Utils.findRequiredViewAsType(source, R.id.myICardActivityLinView, "field 'myICardActivityLinView'", LinearLayout.class);
    target.myTagICardActivityTvUserBlock = Utils.findRequiredViewAsType(source, R.id.myTagICardActivityTvUserBlock, "field 'myTagICardActivityTvUserBlock'", TextView.class);
    target.myTagICardActivityTvUserCompanyName = Utils.findRequiredViewAsType(source, R.id.myTagICardActivityTvUserCompanyName, "field 'myTagICardActivityTvUserCompanyName'", TextView.class);
    target.myTagICardActivityTvUserUnitName = Utils.findRequiredViewAsType(source, R.id.myTagICardActivityTvUserUnitName, "field 'myTagICardActivityTvUserUnitName'", TextView.class);
    target.myTagICardActivityTvUserMobile = Utils.findRequiredViewAsType(source, R.id.myTagICardActivityTvUserMobile, "field 'myTagICardActivityTvUserMobile'", TextView.class);
    target.myTagICardActivityTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.myTagICardActivityTvCompanyAddress, "field 'myTagICardActivityTvCompanyAddress'", TextView.class);
    // The share button is looked up only so its listener can be attached; no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.myICardActivityIvShare, "method 'myICardActivityIvShare'");
    myICardActivityIvShareView = view;
    // Debounced like the back button; starts the permission check, snapshot and share flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myICardActivityIvShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, which marks the binding as
    // cleared before the activity's fields are reset.
    LogoIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myICardActivityIvBack = null;
    target.myICardActivityCirProfile = null;
    target.myICardActivityTvUserName = null;
    target.myICardActivityTvUserBlock = null;
    target.myICardActivityTvUserMobile = null;
    target.myICardActivityTvUserDesignation = null;
    target.myICardActivityIvQR = null;
    target.myICardActivitytxtCompanyName = null;
    target.myICardActivityTvCompanyAddress = null;
    target.myICardActivityTvSocietyName = null;
    target.myICardActivityTvUserCompanyName = null;
    target.myICardActivityTvUserUnitName = null;
    target.myICardActivityIvDownload = null;
    target.myICardActivityLinView = null;
    target.myTagICardActivityTvUserBlock = null;
    target.myTagICardActivityTvUserCompanyName = null;
    target.myTagICardActivityTvUserUnitName = null;
    target.myTagICardActivityTvUserMobile = null;
    target.myTagICardActivityTvCompanyAddress = null;

    // Removing both listeners drops their hold on the activity, which each listener keeps through
    // the captured target.
    myICardActivityIvBackView.setOnClickListener(null);
    myICardActivityIvBackView = null;
    myICardActivityIvShareView.setOnClickListener(null);
    myICardActivityIvShareView = null;
  }
}
