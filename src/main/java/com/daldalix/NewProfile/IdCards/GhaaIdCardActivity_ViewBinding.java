/*
 * Connects GhaaIdCardActivity to its layout: the constructor looks up each view by id under a root
 * view, stores it in the activity's fields, and attaches click listeners that call flip,
 * onViewClicked and myICardActivityIvShare. unbind reverses this by nulling the activity's fields
 * and removing the three listeners, and it may run only once per binding.
 */
package com.daldalix.NewProfile.IdCards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class GhaaIdCardActivity_ViewBinding implements Unbinder {
  private GhaaIdCardActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View imgFlipView;

  private View ivBackView;

  private View ivShareView;

  @UiThread
  public GhaaIdCardActivity_ViewBinding(GhaaIdCardActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GhaaIdCardActivity_ViewBinding(final GhaaIdCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the description string
    // names the field or method in that error.
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.imgUserPic, "field 'imgUserPic'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", FincasysTextView.class);
    target.txtEnrollNumber = Utils.findRequiredViewAsType(source, R.id.txtEnrollNumber, "field 'txtEnrollNumber'", FincasysTextView.class);
    target.txtBloodGroup = Utils.findRequiredViewAsType(source, R.id.txtBloodGroup, "field 'txtBloodGroup'", FincasysTextView.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", FincasysTextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", FincasysTextView.class);
    // imgFlip is both a field and a click target, so the raw View is fetched first, then cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.imgFlip, "field 'imgFlip' and method 'flip'");
    target.imgFlip = Utils.castView(view, R.id.imgFlip, "field 'imgFlip'", ImageView.class);
    imgFlipView = view;
    // Debouncing listeners drop repeat clicks that arrive before the main thread has finished with
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flip();
      }
    });
    target.myICardActivityIvQR = Utils.findRequiredViewAsType(source, R.id.myICardActivityIvQR, "field 'myICardActivityIvQR'", ImageView.class);
    target.myICardActivityLinView = Utils.findRequiredViewAsType(source, R.id.myICardActivityLinView, "field 'myICardActivityLinView'", LinearLayout.class);
    target.frontCard = Utils.findRequiredViewAsType(source, R.id.frontCard, "field 'frontCard'", CardView.class);
    target.backCard = Utils.findRequiredViewAsType(source, R.id.backCard, "field 'backCard'", CardView.class);
    target.myICardActivityTvSocietyName = Utils.findRequiredViewAsType(source, R.id.myICardActivityTvSocietyName, "field 'myICardActivityTvSocietyName'", FincasysTextView.class);
    // The back and share buttons have no field in the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.myICardActivityIvBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.myICardActivityIvShare, "method 'myICardActivityIvShare'");
    ivShareView = view;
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
    GhaaIdCardActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails rather than touching the
    // already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserPic = null;
    target.txtUserName = null;
    target.txtEnrollNumber = null;
    target.txtBloodGroup = null;
    target.txtMobileNumber = null;
    target.txtAddress = null;
    target.imgFlip = null;
    target.myICardActivityIvQR = null;
    target.myICardActivityLinView = null;
    target.frontCard = null;
    target.backCard = null;
    target.myICardActivityTvSocietyName = null;

    imgFlipView.setOnClickListener(null);
    imgFlipView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
