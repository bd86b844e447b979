/*
 * Finds the five child views of a lost-and-found row by resource id and stores them in the
 * holder's fields, then sets them back to null on unbind. Every id carries a lost_found_ prefix
 * that the field names lack. unbind may run once: a second call finds the target already null and
 * throws IllegalStateException.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;

public class LostFoundAdapter$MyLostHolder_ViewBinding implements Unbinder {
  private LostFoundAdapter.MyLostHolder target;

  @UiThread
  public LostFoundAdapter$MyLostHolder_ViewBinding(LostFoundAdapter.MyLostHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and checked against the given class. A missing id or a wrong type
    // throws and names the quoted field.
    target.iv_img_ob = Utils.findRequiredViewAsType(source, R.id.lost_found_iv_img_ob, "field 'iv_img_ob'", PorterShapeImageView.class);
    target.relativeBG = Utils.findRequiredViewAsType(source, R.id.lost_found_relativeBG, "field 'relativeBG'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.lost_found_tv_type, "field 'tv_type'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.lost_found_tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.lost_found_tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostFoundAdapter.MyLostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail the check above.
    this.target = null;

    target.iv_img_ob = null;
    target.relativeBG = null;
    target.tv_type = null;
    target.tv_title = null;
    target.tv_date = null;
  }
}
