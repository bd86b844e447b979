/*
 * Fills the share dialog's twelve view fields from its inflated layout and attaches debounced
 * click listeners that call fab_share and clickBack. The two buttons have no fields on the
 * fragment, so their views are kept here only for unbind. unbind clears every field, removes both
 * listeners and runs at most once.
 */
package com.daldalix.KBG;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ShareOnTimelineDialogFragment_ViewBinding implements Unbinder {
  private ShareOnTimelineDialogFragment target;

  /**
   * Kept only so unbind can remove its listener; the fragment has no field for this button.
   */
  private View fabShareView;

  private View fabBackView;

  @UiThread
  public ShareOnTimelineDialogFragment_ViewBinding(final ShareOnTimelineDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // type, so a layout change must keep all of these ids.
    target.cir_user_profile = Utils.findRequiredViewAsType(source, R.id.cir_user_profile, "field 'cir_user_profile'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tvUnitName, "field 'tvUnitName'", TextView.class);
    target.tvKBGPoints = Utils.findRequiredViewAsType(source, R.id.tvKBGPoints, "field 'tvKBGPoints'", TextView.class);
    target.tvGameDate = Utils.findRequiredViewAsType(source, R.id.tvGameDate, "field 'tvGameDate'", TextView.class);
    target.iv_crown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'iv_crown'", ImageView.class);
    target.tvSponsorName = Utils.findRequiredViewAsType(source, R.id.tvSponsorName, "field 'tvSponsorName'", TextView.class);
    target.ivSponsorImage = Utils.findRequiredViewAsType(source, R.id.ivSponsorImage, "field 'ivSponsorImage'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvGameCategory = Utils.findRequiredViewAsType(source, R.id.tvGameCategory, "field 'tvGameCategory'", TextView.class);
    target.lin_View = Utils.findRequiredViewAsType(source, R.id.lin_View, "field 'lin_View'", LinearLayout.class);
    target.lin_sponcer_name = Utils.findRequiredViewAsType(source, R.id.lin_sponcer_name, "field 'lin_sponcer_name'", LinearLayout.class);
    // The description appears in the exception if fab_share is missing; the view goes only to this
    // binding, not to the fragment.
    view = Utils.findRequiredView(source, R.id.fab_share, "method 'fab_share'");
    fabShareView = view;
    view.setOnClickListener(new ShareOnTimelineDialogFragment_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.fab_back, "method 'clickBack'");
    fabBackView = view;
    view.setOnClickListener(new ShareOnTimelineDialogFragment_ViewBinding$2(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareOnTimelineDialogFragment target = this.target;
    // A second call throws, because the next line nulls target after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cir_user_profile = null;
    target.tvUserName = null;
    target.tvUnitName = null;
    target.tvKBGPoints = null;
    target.tvGameDate = null;
    target.iv_crown = null;
    target.tvSponsorName = null;
    target.ivSponsorImage = null;
    target.tvGameName = null;
    target.tvGameCategory = null;
    target.lin_View = null;
    target.lin_sponcer_name = null;

    // Removing the listeners drops the buttons' references to the fragment they call.
    fabShareView.setOnClickListener(null);
    fabShareView = null;
    fabBackView.setOnClickListener(null);
    fabBackView = null;
  }
}
