/*
 * Looks up the five views of one wallet transaction row inside that row's view and stores them on
 * a WalletHomeAdapter.MyWalletHolder, and unbind clears them. WalletHomeAdapter.onCreateViewHolder
 * calls ButterKnife.bind on each new holder, so each inflated row has these fields set before
 * onBindViewHolder writes to them.
 */
package com.daldalix.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class WalletHomeAdapter$MyWalletHolder_ViewBinding implements Unbinder {
  private WalletHomeAdapter.MyWalletHolder target;

  /**
   * A holder has no window, so there is no one-argument form; the source must be the inflated row
   * view passed to ButterKnife.bind.
   */
  @UiThread
  public WalletHomeAdapter$MyWalletHolder_ViewBinding(WalletHomeAdapter.MyWalletHolder target,
      View source) {
    this.target = target;

    target.tv_tran_title = Utils.findRequiredViewAsType(source, R.id.tv_tran_title, "field 'tv_tran_title'", TextView.class);
    target.tv_tran_date = Utils.findRequiredViewAsType(source, R.id.tv_tran_date, "field 'tv_tran_date'", TextView.class);
    target.tv_tran_amount = Utils.findRequiredViewAsType(source, R.id.tv_tran_amount, "field 'tv_tran_amount'", TextView.class);
    target.tv_tran_remain_amount = Utils.findRequiredViewAsType(source, R.id.tv_tran_remain_amount, "field 'tv_tran_remain_amount'", TextView.class);
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletHomeAdapter.MyWalletHolder target = this.target;
    // A second unbind on the same holder throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tran_title = null;
    target.tv_tran_date = null;
    target.tv_tran_amount = null;
    target.tv_tran_remain_amount = null;
    target.iv_change = null;
  }
}
