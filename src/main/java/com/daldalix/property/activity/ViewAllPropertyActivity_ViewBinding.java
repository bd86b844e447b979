/*
 * Looks up each of the activity's eight view fields by layout id under a root view and assigns it
 * to the activity. unbind() clears those fields and the stored activity again.
 */
package com.daldalix.property.activity;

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
import com.daldalix.utils.FincasysEditText;

public class ViewAllPropertyActivity_ViewBinding implements Unbinder {
  private ViewAllPropertyActivity target;

  @UiThread
  public ViewAllPropertyActivity_ViewBinding(ViewAllPropertyActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole inflated
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAllPropertyActivity_ViewBinding(ViewAllPropertyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.iv_tranding_back = Utils.findRequiredViewAsType(source, R.id.iv_tranding_back, "field 'iv_tranding_back'", ImageView.class);
    target.residencyRecyclerView = Utils.findRequiredViewAsType(source, R.id.residencyRecyclerView, "field 'residencyRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", FincasysEditText.class);
    target.ln_search_data_found = Utils.findRequiredViewAsType(source, R.id.ln_search_data_found, "field 'ln_search_data_found'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllPropertyActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so that this binding no longer holds the
    // activity.
    this.target = null;

    target.ivFilter = null;
    target.iv_tranding_back = null;
    target.residencyRecyclerView = null;
    target.filterRecyclerView = null;
    target.txt_title = null;
    target.llSearch = null;
    target.searchView = null;
    target.ln_search_data_found = null;
  }
}
