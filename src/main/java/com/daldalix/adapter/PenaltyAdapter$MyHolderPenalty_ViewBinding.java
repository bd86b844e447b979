/*
 * Wires the six view fields of a PenaltyAdapter.MyHolderPenalty row holder to the views in its
 * inflated layout, and clears them again on unbind. The constructor looks up each view by ID
 * inside source and casts it to the field's type. unbind nulls every field, and a second unbind
 * throws because target is already null.
 */
package com.daldalix.adapter;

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

public class PenaltyAdapter$MyHolderPenalty_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PenaltyAdapter.MyHolderPenalty target;

  @UiThread
  public PenaltyAdapter$MyHolderPenalty_ViewBinding(PenaltyAdapter.MyHolderPenalty target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks that ID or the view
    // there has another type.
    target.iv_img_ob = Utils.findRequiredViewAsType(source, R.id.iv_img_ob, "field 'iv_img_ob'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.rel_view = Utils.findRequiredViewAsType(source, R.id.rel_view, "field 'rel_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PenaltyAdapter.MyHolderPenalty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img_ob = null;
    target.tv_type = null;
    target.tv_title = null;
    target.tv_date = null;
    target.btn_pay = null;
    target.rel_view = null;
  }
}
