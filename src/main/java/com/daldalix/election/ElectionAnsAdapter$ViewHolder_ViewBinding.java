/*
 * Finds the single answer TextView in an answer row and stores it in the holder, and sets it back
 * to null on unbind; a second unbind throws.
 */
package com.daldalix.election;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ElectionAnsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElectionAnsAdapter.ViewHolder target;

  @UiThread
  public ElectionAnsAdapter$ViewHolder_ViewBinding(ElectionAnsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no tvAns view of type TextView.
    target.tvAns = Utils.findRequiredViewAsType(source, R.id.tvAns, "field 'tvAns'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionAnsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAns = null;
  }
}
