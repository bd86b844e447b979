/*
 * Binds the slab row holder's year and amount text views from a row view and clears them again on
 * unbind. Both lookups fail fast if the row layout lacks either ID or holds a different view type
 * there.
 */
package com.daldalix.RenewPaymentHistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class SlabAdapter$SlabViewHolder_ViewBinding implements Unbinder {
  private SlabAdapter.SlabViewHolder target;

  @UiThread
  public SlabAdapter$SlabViewHolder_ViewBinding(SlabAdapter.SlabViewHolder target, View source) {
    this.target = target;

    target.txtSlabYear = Utils.findRequiredViewAsType(source, R.id.txtSlabYear, "field 'txtSlabYear'", FincasysTextView.class);
    target.txtSalbAmount = Utils.findRequiredViewAsType(source, R.id.txtSalbAmount, "field 'txtSalbAmount'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlabAdapter.SlabViewHolder target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSlabYear = null;
    target.txtSalbAmount = null;
  }
}
