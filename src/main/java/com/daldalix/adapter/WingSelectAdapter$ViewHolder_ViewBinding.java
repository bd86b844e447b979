/*
 * Finds the wing label and the row's root layout in a WingSelectAdapter item view, stores them in
 * the holder, and nulls them on unbind. A missing view or a wrong view type makes construction
 * throw. Calling unbind a second time throws as well, because target is already null by then.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class WingSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WingSelectAdapter.ViewHolder target;

  @UiThread
  public WingSelectAdapter$ViewHolder_ViewBinding(WingSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_wing = Utils.findRequiredViewAsType(source, R.id.tv_wing, "field 'tv_wing'", FincasysTextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WingSelectAdapter.ViewHolder target = this.target;
    // Acts as a one-shot guard: after the first unbind, target is null and a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wing = null;
    target.root_view = null;
  }
}
