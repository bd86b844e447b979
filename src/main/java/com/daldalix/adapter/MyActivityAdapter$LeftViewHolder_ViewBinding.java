/*
 * Connects a MyActivityAdapter.LeftViewHolder to a left-aligned history row. It looks up the date
 * and title TextViews and the activity ImageView by id, each required to exist with that type.
 * unbind clears the three fields once and throws IllegalStateException on a second call, because
 * target is already null.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class MyActivityAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private MyActivityAdapter.LeftViewHolder target;

  @UiThread
  public MyActivityAdapter$LeftViewHolder_ViewBinding(MyActivityAdapter.LeftViewHolder target, View source) {
    this.target = target;

    // The right-aligned row uses these same three ids, so both row layouts must define all of
    // them.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.ivActivity, "field 'ivActivity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivityAdapter.LeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above detect a repeated unbind.
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.ivActivity = null;
  }
}
