/*
 * Connects the category row holder's two views to an inflated row. The constructor looks up each
 * view by id and stores it on the holder, and unbind clears them again. unbind may run only once
 * per binding.
 */
package com.daldalix.associationDetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class AssociationCategoryAdapter$AssociationViewHolder_ViewBinding implements Unbinder {
  private AssociationCategoryAdapter.AssociationViewHolder target;

  @UiThread
  public AssociationCategoryAdapter$AssociationViewHolder_ViewBinding(
      AssociationCategoryAdapter.AssociationViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row lacks this id or the view is not of the expected type.
    target.txtCommiteeTypeName = Utils.findRequiredViewAsType(source, R.id.txtCommiteeTypeName, "field 'txtCommiteeTypeName'", FincasysTextView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationCategoryAdapter.AssociationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCommiteeTypeName = null;
    target.tabView = null;
  }
}
