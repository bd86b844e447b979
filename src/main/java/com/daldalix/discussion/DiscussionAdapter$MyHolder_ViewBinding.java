/*
 * Binds the ten view fields of DiscussionAdapter.MyHolder to views found by id inside one row
 * view, and clears them again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, which fails at bind time if the id is missing from the row layout
 * or the view has a different type. unbind() nulls every field and its own target reference, so
 * binding and unbinding must happen in that order, once each.
 */
package com.daldalix.discussion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class DiscussionAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; null after unbind() marks the binding as cleared.
   */
  private DiscussionAdapter.MyHolder target;

  @UiThread
  public DiscussionAdapter$MyHolder_ViewBinding(DiscussionAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view passed as source; the quoted field name appears in the
    // failure message if the view is missing.
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_dis_resi_name = Utils.findRequiredViewAsType(source, R.id.tv_dis_resi_name, "field 'tv_dis_resi_name'", TextView.class);
    target.tv_dis_title = Utils.findRequiredViewAsType(source, R.id.tv_dis_title, "field 'tv_dis_title'", TextView.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.lin_hide = Utils.findRequiredViewAsType(source, R.id.lin_hide, "field 'lin_hide'", LinearLayout.class);
    target.iv_hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionAdapter.MyHolder target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked spent even though the holder is still
    // reachable through the local copy.
    this.target = null;

    target.tv_comment = null;
    target.tv_desc = null;
    target.tv_date = null;
    target.tv_dis_resi_name = null;
    target.tv_dis_title = null;
    target.lin_comment = null;
    target.lin_hide = null;
    target.iv_hide = null;
    target.imgType = null;
    target.iv_more = null;
  }
}
