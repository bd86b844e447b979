/*
 * Fills the plan row holder's twelve view fields with views looked up by id in an item view, and
 * clears them again on unbind. The constructor resolves each id against the source view and casts
 * the result to the field's declared type. A later unbind() call nulls every field and drops the
 * holder reference, so the constructor must run before unbind and unbind can run only once.
 */
package com.daldalix.buysell.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class BuySellPlanAdapter$BuySellPanViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind(), and that null is what marks
   * the bindings as cleared.
   */
  private BuySellPlanAdapter.BuySellPanViewHolder target;

  @UiThread
  public BuySellPlanAdapter$BuySellPanViewHolder_ViewBinding(
      BuySellPlanAdapter.BuySellPanViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tvRSSymbol = Utils.findRequiredViewAsType(source, R.id.tvRSSymbol, "field 'tvRSSymbol'", TextView.class);
    target.tvPriceWithGST = Utils.findRequiredViewAsType(source, R.id.tvPriceWithGST, "field 'tvPriceWithGST'", TextView.class);
    target.tvPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.tvPlanOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanOriginalPrice, "field 'tvPlanOriginalPrice'", TextView.class);
    target.tvGSTDetail = Utils.findRequiredViewAsType(source, R.id.tvGSTDetail, "field 'tvGSTDetail'", TextView.class);
    target.tvPriceWithGSTSpecDiscount = Utils.findRequiredViewAsType(source, R.id.tvPriceWithGSTSpecDiscount, "field 'tvPriceWithGSTSpecDiscount'", TextView.class);
    target.tvRSSymbolTwo = Utils.findRequiredViewAsType(source, R.id.tvRSSymbolTwo, "field 'tvRSSymbolTwo'", TextView.class);
    target.linLaySpecDis = Utils.findRequiredViewAsType(source, R.id.linLaySpecDis, "field 'linLaySpecDis'", LinearLayout.class);
    target.btnChoosePlan = Utils.findRequiredViewAsType(source, R.id.btnChoosePlan, "field 'btnChoosePlan'", Button.class);
    target.lyt_border = Utils.findRequiredViewAsType(source, R.id.lyt_border, "field 'lyt_border'", LinearLayout.class);
    target.iv_top_disable = Utils.findRequiredViewAsType(source, R.id.iv_top_disable, "field 'iv_top_disable'", ImageView.class);
    target.iv_top_active = Utils.findRequiredViewAsType(source, R.id.iv_top_active, "field 'iv_top_active'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySellPlanAdapter.BuySellPanViewHolder target = this.target;
    // A second unbind() on the same binding reaches this throw, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even while the nulling below runs.
    this.target = null;

    // Nulling each field releases the holder's references to the item's views once the binding is
    // finished.
    target.tvRSSymbol = null;
    target.tvPriceWithGST = null;
    target.tvPlanDuration = null;
    target.tvPlanOriginalPrice = null;
    target.tvGSTDetail = null;
    target.tvPriceWithGSTSpecDiscount = null;
    target.tvRSSymbolTwo = null;
    target.linLaySpecDis = null;
    target.btnChoosePlan = null;
    target.lyt_border = null;
    target.iv_top_disable = null;
    target.iv_top_active = null;
  }
}
