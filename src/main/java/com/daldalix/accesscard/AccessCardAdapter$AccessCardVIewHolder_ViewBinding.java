/*
 * Connects the access card row holder to its views: title, status and date text, the edit and
 * delete icons, and the two remarks rows with their texts. The constructor fills each field from
 * the row view and fails if any ID is missing or of the wrong type. unbind nulls them all, once.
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

public class AccessCardAdapter$AccessCardVIewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null so that a repeat call can be detected.
   */
  private AccessCardAdapter.AccessCardVIewHolder target;

  @UiThread
  public AccessCardAdapter$AccessCardVIewHolder_ViewBinding(AccessCardAdapter.AccessCardVIewHolder target,
      View source) {
    this.target = target;

    target.txtMainTitle = Utils.findRequiredViewAsType(source, R.id.txtMainTitle, "field 'txtMainTitle'", FincasysTextView.class);
    target.cardStatus = Utils.findRequiredViewAsType(source, R.id.cardStatus, "field 'cardStatus'", FincasysTextView.class);
    target.txtDatetime = Utils.findRequiredViewAsType(source, R.id.txtDatetime, "field 'txtDatetime'", FincasysTextView.class);
    target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.lytLocationRemarks = Utils.findRequiredViewAsType(source, R.id.lytLocationRemarks, "field 'lytLocationRemarks'", LinearLayout.class);
    target.lytRemarks = Utils.findRequiredViewAsType(source, R.id.lytRemarks, "field 'lytRemarks'", LinearLayout.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", FincasysTextView.class);
    target.tvLocationRemarks = Utils.findRequiredViewAsType(source, R.id.tvLocationRemarks, "field 'tvLocationRemarks'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessCardAdapter.AccessCardVIewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is cleared here so the holder keeps no view references after unbinding.
    target.txtMainTitle = null;
    target.cardStatus = null;
    target.txtDatetime = null;
    target.img_edit = null;
    target.img_delete = null;
    target.lytLocationRemarks = null;
    target.lytRemarks = null;
    target.tvRemarks = null;
    target.tvLocationRemarks = null;
  }
}
