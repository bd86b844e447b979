/*
 * Binds and releases the views of AddEditCheckListActivity by id. The constructor finds each
 * required view under a root view and assigns it to the activity's field. unbind clears those
 * fields and its own target, after which a second unbind throws.
 */
package com.daldalix.checkList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.todkars.shimmer.ShimmerRecyclerView;

public class AddEditCheckListActivity_ViewBinding implements Unbinder {
  private AddEditCheckListActivity target;

  @UiThread
  public AddEditCheckListActivity_ViewBinding(AddEditCheckListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditCheckListActivity_ViewBinding(AddEditCheckListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and the fields must agree.
    target.linNewView = Utils.findRequiredViewAsType(source, R.id.linNewView, "field 'linNewView'", LinearLayout.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", ShimmerRecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditCheckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the null check above.
    this.target = null;

    target.linNewView = null;
    target.recyView = null;
    target.back = null;
    target.tv_title = null;
    target.tvSubmit = null;
  }
}
