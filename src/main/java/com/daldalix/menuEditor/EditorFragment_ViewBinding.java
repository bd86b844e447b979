/*
 * Looks up five views by resource id inside a given root view and stores them in the matching
 * fields of an EditorFragment, then sets those fields back to null on unbind. The constructor must
 * run first, and unbind works once per instance: a second call finds the target already null and
 * throws.
 */
package com.daldalix.menuEditor;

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

public class EditorFragment_ViewBinding implements Unbinder {
  /**
   * Holds the target only between construction and the first unbind; null afterwards marks the
   * bindings as cleared.
   */
  private EditorFragment target;

  @UiThread
  public EditorFragment_ViewBinding(EditorFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class makes the constructor
    // fail, and the quoted field name goes into the error message.
    target.list_editor = Utils.findRequiredViewAsType(source, R.id.list_editor, "field 'list_editor'", ShimmerRecyclerView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before its fields are cleared, so a repeated unbind throws instead
    // of running twice.
    this.target = null;

    target.list_editor = null;
    target.linLayNoData = null;
    target.llTop = null;
    target.nodata = null;
    target.imgIcon = null;
  }
}
