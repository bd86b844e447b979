/*
 * Binds the block row's name view into SelectBlockAdapter.MyViewHolder and clears it on unbind.
 */
package com.daldalix.registration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class SelectBlockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectBlockAdapter.MyViewHolder target;

  @UiThread
  public SelectBlockAdapter$MyViewHolder_ViewBinding(SelectBlockAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: a row layout without blockname, or with another view class under that id,
    // throws on bind.
    target.textView = Utils.findRequiredViewAsType(source, R.id.blockname, "field 'textView'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBlockAdapter.MyViewHolder target = this.target;
    // Unbinding is one-shot; the target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
