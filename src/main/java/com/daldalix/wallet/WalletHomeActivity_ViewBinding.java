/*
 * Assigns each of WalletHomeActivity's eleven view fields from its layout by id, and nulls all of
 * them in unbind. The one-argument constructor searches the activity window's decor view and
 * delegates to the two-argument one. Each lookup throws if the id is missing or the view is not of
 * the expected class, so a layout change that drops or retypes one of these views fails when the
 * binding is made rather than later in onViewReady. No listeners are attached here; the refresh
 * icon's click handler is set by the activity itself.
 */
package com.daldalix.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;

public class WalletHomeActivity_ViewBinding implements Unbinder {
  private WalletHomeActivity target;

  @UiThread
  public WalletHomeActivity_ViewBinding(WalletHomeActivity target) {
    // The decor view is the root of the window, so any id in the activity's window can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletHomeActivity_ViewBinding(WalletHomeActivity target, View source) {
    this.target = target;

    target.recy_transection = Utils.findRequiredViewAsType(source, R.id.recy_transection, "field 'recy_transection'", RecyclerView.class);
    target.cir_user_pic_wallet = Utils.findRequiredViewAsType(source, R.id.cir_user_pic_wallet, "field 'cir_user_pic_wallet'", CircularImageView.class);
    target.tv_user_name_wallet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_wallet, "field 'tv_user_name_wallet'", TextView.class);
    target.lin_no_data = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'lin_no_data'", LinearLayout.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // The same id is bound as a LinearLayout in NewViewAllMembersActivity_ViewBinding; the class
    // check follows each activity's own layout.
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.rel_main_data = Utils.findRequiredViewAsType(source, R.id.rel_main_data, "field 'rel_main_data'", RelativeLayout.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.tv_clear_bal = Utils.findRequiredViewAsType(source, R.id.tv_clear_bal, "field 'tv_clear_bal'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletHomeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_transection = null;
    target.cir_user_pic_wallet = null;
    target.tv_user_name_wallet = null;
    target.lin_no_data = null;
    target.tv_total_amount = null;
    target.tv_remark = null;
    target.ps_bar = null;
    target.rel_main_data = null;
    target.iv_refresh = null;
    target.tv_clear_bal = null;
    target.tv_no_data = null;
  }
}
