/*
 * Fills the three view fields of a PointsAdapter row holder from that row's view, and clears them
 * on unbind. PointsAdapter.onCreateViewHolder starts this binding through ButterKnife.bind, and a
 * second unbind throws.
 */
package com.daldalix.KBG;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class PointsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PointsAdapter.ViewHolder target;

  @UiThread
  public PointsAdapter$ViewHolder_ViewBinding(PointsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, so each row layout must contain tvPoints,
    // iv_dot and linView.
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
    target.linView = Utils.findRequiredViewAsType(source, R.id.linView, "field 'linView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsAdapter.ViewHolder target = this.target;
    // target is nulled on the next line, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoints = null;
    target.iv_dot = null;
    target.linView = null;
  }
}
