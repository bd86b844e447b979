/*
 * Connects each view field of the access-card row holder to the matching child view of an inflated
 * row, and disconnects them again. The constructor finds every view by id inside the given source
 * view and assigns it to the holder. The unbind method sets those same fields back to null. It can
 * run only once for each binding, and only after the constructor.
 */
package com.daldalix.accesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class RequestAccessCardAdapter$AccessCardVIewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs. A null value here means the bindings were already cleared.
   */
  private RequestAccessCardAdapter.AccessCardVIewHolder target;

  @UiThread
  public RequestAccessCardAdapter$AccessCardVIewHolder_ViewBinding(
      RequestAccessCardAdapter.AccessCardVIewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not the requested class. The quoted
    // text names the field in that error.
    target.txtMainTitle = Utils.findRequiredViewAsType(source, R.id.txtMainTitle, "field 'txtMainTitle'", FincasysTextView.class);
    target.cardStatus = Utils.findRequiredViewAsType(source, R.id.cardStatus, "field 'cardStatus'", FincasysTextView.class);
    target.txtDatetime = Utils.findRequiredViewAsType(source, R.id.txtDatetime, "field 'txtDatetime'", FincasysTextView.class);
    target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.lytLocationRemarks = Utils.findRequiredViewAsType(source, R.id.lytLocationRemarks, "field 'lytLocationRemarks'", LinearLayout.class);
    target.lytRemarks = Utils.findRequiredViewAsType(source, R.id.lytRemarks, "field 'lytRemarks'", LinearLayout.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", FincasysTextView.class);
    target.tvLocationRemarks = Utils.findRequiredViewAsType(source, R.id.tvLocationRemarks, "field 'tvLocationRemarks'", FincasysTextView.class);
    target.lytRequestedBy = Utils.findRequiredViewAsType(source, R.id.lytRequestedBy, "field 'lytRequestedBy'", LinearLayout.class);
    target.txtRequestedByTitle = Utils.findRequiredViewAsType(source, R.id.txtRequestedByTitle, "field 'txtRequestedByTitle'", FincasysTextView.class);
    target.txtRequestedByValue = Utils.findRequiredViewAsType(source, R.id.txtRequestedByValue, "field 'txtRequestedByValue'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestAccessCardAdapter.AccessCardVIewHolder target = this.target;
    // A second call to unbind fails here, because the first call set this.target to null on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the holder from keeping references to the row's views after
    // unbinding.
    target.txtMainTitle = null;
    target.cardStatus = null;
    target.txtDatetime = null;
    target.img_edit = null;
    target.img_delete = null;
    target.lytLocationRemarks = null;
    target.lytRemarks = null;
    target.tvRemarks = null;
    target.tvLocationRemarks = null;
    target.lytRequestedBy = null;
    target.txtRequestedByTitle = null;
    target.txtRequestedByValue = null;
  }
}
