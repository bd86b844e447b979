/*
 * Fills the five TextView fields of KhataBookAdapter.ViewHolder from an item view and sets them
 * back to null on unbind. Each lookup checks both id and type, so a layout that is missing one of
 * these ids, or has a different view type under it, fails when the holder binds. textviewEname is
 * bound to R.id.textview_name.
 */
package com.daldalix.finBook;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class KhataBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KhataBookAdapter.ViewHolder target;

  @UiThread
  public KhataBookAdapter$ViewHolder_ViewBinding(KhataBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textviewEname = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewEname'", TextView.class);
    target.textviewDescription = Utils.findRequiredViewAsType(source, R.id.textview_description, "field 'textviewDescription'", TextView.class);
    target.billAmount = Utils.findRequiredViewAsType(source, R.id.bill_Amount, "field 'billAmount'", TextView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tvShortName, "field 'tvShortName'", TextView.class);
    target.tv_mag = Utils.findRequiredViewAsType(source, R.id.tv_mag, "field 'tv_mag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KhataBookAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewEname = null;
    target.textviewDescription = null;
    target.billAmount = null;
    target.tvShortName = null;
    target.tv_mag = null;
  }
}
