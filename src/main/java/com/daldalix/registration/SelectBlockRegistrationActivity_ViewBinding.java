/*
 * Finds the four views of SelectBlockRegistrationActivity by resource id and writes them into its
 * fields, and unbind clears those fields again.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SelectBlockRegistrationActivity_ViewBinding
  implements Unbinder
{
  private SelectBlockRegistrationActivity target;
  
  @UiThread
  public SelectBlockRegistrationActivity_ViewBinding(SelectBlockRegistrationActivity activity)
  {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public SelectBlockRegistrationActivity_ViewBinding(SelectBlockRegistrationActivity target, View view)
  {
    this.target = target;
    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.selectBlockActivitySelectblockrecycler = ((RecyclerView)Utils.findRequiredViewAsType(view, R.id.selectBlockActivitySelectblockrecycler, "field 'selectBlockActivitySelectblockrecycler'", RecyclerView.class));
    target.selectBlockActivityPs_bar = ((ProgressBar)Utils.findRequiredViewAsType(view, R.id.selectBlockActivityPs_bar, "field 'selectBlockActivityPs_bar'", ProgressBar.class));
    target.selectBlockActivityTv_no_data = ((TextView)Utils.findRequiredViewAsType(view, R.id.selectBlockActivityTv_no_data, "field 'selectBlockActivityTv_no_data'", TextView.class));
    target.toolBar = ((Toolbar)Utils.findRequiredViewAsType(view, R.id.toolBar, "field 'toolBar'", Toolbar.class));
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    SelectBlockRegistrationActivity target = this.target;
    if (target != null)
    {
      // target is cleared first, so a second unbind finds it null and throws
      // IllegalStateException.
      this.target = null;
      target.selectBlockActivitySelectblockrecycler = null;
      target.selectBlockActivityPs_bar = null;
      target.selectBlockActivityTv_no_data = null;
      target.toolBar = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
