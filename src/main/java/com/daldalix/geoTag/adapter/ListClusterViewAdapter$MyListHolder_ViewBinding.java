/*
 * Fills the four view fields of a ListClusterViewAdapter row holder by looking each one up by id
 * and type in the row view, and clears them again on unbind. The constructor keeps the holder as
 * target so that unbind can null the same fields and then drop it, which makes a second unbind
 * throw.
 */
package com.daldalix.geoTag.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class ListClusterViewAdapter$MyListHolder_ViewBinding implements Unbinder {
  private ListClusterViewAdapter.MyListHolder target;

  @UiThread
  public ListClusterViewAdapter$MyListHolder_ViewBinding(ListClusterViewAdapter.MyListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class,
    // and the quoted string names the field in that error.
    target.linClick = Utils.findRequiredViewAsType(source, R.id.lin_click, "field 'linClick'", LinearLayout.class);
    target.imgHr = Utils.findRequiredViewAsType(source, R.id.imgHr, "field 'imgHr'", CircularImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_userName, "field 'txtUserName'", FincasysTextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListClusterViewAdapter.MyListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linClick = null;
    target.imgHr = null;
    target.txtUserName = null;
    target.tvCompanyName = null;
  }
}
