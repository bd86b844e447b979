/*
 * Connects the views of a bottom-sheet user list layout to the fields of a
 * ReferUserListBottomFragment, and clears them again later. The constructor looks up each view by
 * id in the given root and casts it to the field's type. unbind drops the fragment reference first
 * and then nulls every field, so it can run only once per binding.
 */
package com.daldalix.refer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class ReferUserListBottomFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the binding as cleared.
   */
  private ReferUserListBottomFragment target;

  @UiThread
  public ReferUserListBottomFragment_ViewBinding(ReferUserListBottomFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the requested
    // class, so the layout must contain all seven views.
    target.rvSpinnerData = Utils.findRequiredViewAsType(source, R.id.rvSpinnerData, "field 'rvSpinnerData'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.llSearchPlaceHolder = Utils.findRequiredViewAsType(source, R.id.llSearchPlaceHolder, "field 'llSearchPlaceHolder'", LinearLayout.class);
    target.linLayLoading = Utils.findRequiredViewAsType(source, R.id.linLayLoading, "field 'linLayLoading'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferUserListBottomFragment target = this.target;
    // A second unbind call throws here, because the first call already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSpinnerData = null;
    target.tvTitle = null;
    target.edtSearch = null;
    target.close = null;
    target.llSearchPlaceHolder = null;
    target.linLayLoading = null;
    target.tvSearch = null;
  }
}
