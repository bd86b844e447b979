/*
 * Binds the fragment's list, progress panel, no-data panel, icon and message fields to views under
 * its inflated layout, and clears them on unbind.
 */
package com.daldalix.associationAbout;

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

public class AssociationAboutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set. unbind nulls it, so a second unbind throws
   * IllegalStateException.
   */
  private AssociationAboutFragment target;

  @UiThread
  public AssociationAboutFragment_ViewBinding(AssociationAboutFragment target, View source) {
    this.target = target;

    // Each id must exist under the source view with the stated type, or the lookup throws an
    // exception naming the field. The constructor is marked to run on the UI thread.
    target.recy_about = Utils.findRequiredViewAsType(source, R.id.recy_about, "field 'recy_about'", RecyclerView.class);
    target.building_details_fragment_progress_bar = Utils.findRequiredViewAsType(source, R.id.building_details_fragment_progress_bar, "field 'building_details_fragment_progress_bar'", LinearLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_about = null;
    target.building_details_fragment_progress_bar = null;
    target.linLayNoData = null;
    target.imgIcon = null;
    target.nodata = null;
  }
}
