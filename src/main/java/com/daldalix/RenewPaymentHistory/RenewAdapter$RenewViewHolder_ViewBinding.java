/*
 * Binds each view of one renew-plan row to its RenewAdapter.RenewViewHolder field by resource id,
 * and clears those fields again on unbind. The constructor fills the holder's fields from the
 * given source view. unbind releases the views and can run only once; a second call throws.
 */
package com.daldalix.RenewPaymentHistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class RenewAdapter$RenewViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private RenewAdapter.RenewViewHolder target;

  @UiThread
  public RenewAdapter$RenewViewHolder_ViewBinding(RenewAdapter.RenewViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found under source or the view has another
    // type. The quoted string names the field in that error.
    target.recy_slab = Utils.findRequiredViewAsType(source, R.id.recy_slab, "field 'recy_slab'", RecyclerView.class);
    target.txtPacakgeName = Utils.findRequiredViewAsType(source, R.id.txtPacakgeName, "field 'txtPacakgeName'", FincasysTextView.class);
    target.txtPacakgeDetails = Utils.findRequiredViewAsType(source, R.id.txtPacakgeDetails, "field 'txtPacakgeDetails'", FincasysTextView.class);
    target.txtPacakgeAmount = Utils.findRequiredViewAsType(source, R.id.txtPacakgeAmount, "field 'txtPacakgeAmount'", FincasysTextView.class);
    target.lyt_slab = Utils.findRequiredViewAsType(source, R.id.lyt_slab, "field 'lyt_slab'", LinearLayout.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", FincasysTextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", FincasysTextView.class);
    target.txtPayNow = Utils.findRequiredViewAsType(source, R.id.txtPayNow, "field 'txtPayNow'", FincasysTextView.class);
    target.iv_top_disable = Utils.findRequiredViewAsType(source, R.id.iv_top_disable, "field 'iv_top_disable'", ImageView.class);
    target.iv_top_active = Utils.findRequiredViewAsType(source, R.id.iv_top_active, "field 'iv_top_active'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first while the holder's fields are still reached
    // through the copy.
    RenewAdapter.RenewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_slab = null;
    target.txtPacakgeName = null;
    target.txtPacakgeDetails = null;
    target.txtPacakgeAmount = null;
    target.lyt_slab = null;
    target.txtYear = null;
    target.txtAmount = null;
    target.txtPayNow = null;
    target.iv_top_disable = null;
    target.iv_top_active = null;
  }
}
