/*
 * Binds and releases the views of CheckListActivity by id, including the no-data group, the
 * shimmer list and the title text. The constructor assigns each field from a view found under a
 * root view. unbind nulls those fields and its own target, so it can run only once.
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
import com.daldalix.utils.FincasysTextView;
import com.todkars.shimmer.ShimmerRecyclerView;

public class CheckListActivity_ViewBinding implements Unbinder {
  private CheckListActivity target;

  @UiThread
  public CheckListActivity_ViewBinding(CheckListActivity target) {
    // The decor view is the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckListActivity_ViewBinding(CheckListActivity target, View source) {
    this.target = target;

    // A lookup throws an exception naming the field when an id is missing or the view's type
    // differs, for example if tv_title is not a FincasysTextView.
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.linNoData, "field 'linNoData'", LinearLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.imgNoData, "field 'imgNoData'", ImageView.class);
    target.NodataAvailable = Utils.findRequiredViewAsType(source, R.id.NodataAvailable, "field 'NodataAvailable'", TextView.class);
    target.linNewView = Utils.findRequiredViewAsType(source, R.id.linNewView, "field 'linNewView'", LinearLayout.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", ShimmerRecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", FincasysTextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a repeated unbind fail the check above.
    this.target = null;

    target.linNoData = null;
    target.imgNoData = null;
    target.NodataAvailable = null;
    target.linNewView = null;
    target.recyView = null;
    target.back = null;
    target.tv_title = null;
    target.tvSubmit = null;
  }
}
