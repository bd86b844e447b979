/*
 * Connects a FilterFoolUnitAdapter row holder to its views. The constructor looks up the floor
 * label and the nested list in the row and stores them on the holder, and unbind() later clears
 * them.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class FilterFoolUnitAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FilterFoolUnitAdapter.MyViewHolder target;

  @UiThread
  public FilterFoolUnitAdapter$MyViewHolder_ViewBinding(FilterFoolUnitAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.floor = Utils.findRequiredViewAsType(source, R.id.textview_floor, "field 'floor'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_blocknumaber, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFoolUnitAdapter.MyViewHolder target = this.target;
    // A second unbind() throws here, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floor = null;
    target.recyclerView = null;
  }
}
