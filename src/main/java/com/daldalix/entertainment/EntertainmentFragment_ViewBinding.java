/*
 * Looks up the four views EntertainmentFragment needs in its inflated layout and stores them in
 * its fields. unbind clears those fields again. Each lookup is a required one, so a missing id or
 * a view of another type fails while binding rather than later as a null field.
 */
package com.daldalix.entertainment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class EntertainmentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private EntertainmentFragment target;

  @UiThread
  public EntertainmentFragment_ViewBinding(EntertainmentFragment target, View source) {
    this.target = target;

    // The quoted field description is only used in the error raised when the view is missing or
    // has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_home_menu, "field 'recyclerView'", RecyclerView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.tv_no_Data = Utils.findRequiredViewAsType(source, R.id.tv_no_Data, "field 'tv_no_Data'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentFragment target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails fast.
    this.target = null;

    target.recyclerView = null;
    target.linLayNoData = null;
    target.tv_no_Data = null;
    target.imgIcon = null;
  }
}
