/*
 * Connects the four view fields of a KBGGameListAdapter.EventViewHolder to child views of an
 * inflated row, and releases them again. Each lookup goes through Utils.findRequiredViewAsType
 * with a field description for the missing-view case. unbind clears the stored target before
 * nulling the fields, so it can run only once per binding.
 */
package com.daldalix.KBG;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class KBGGameListAdapter$EventViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private KBGGameListAdapter.EventViewHolder target;

  @UiThread
  public KBGGameListAdapter$EventViewHolder_ViewBinding(KBGGameListAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    target.ivSponsorImage = Utils.findRequiredViewAsType(source, R.id.ivSponsorImage, "field 'ivSponsorImage'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvGameCategory = Utils.findRequiredViewAsType(source, R.id.tvGameCategory, "field 'tvGameCategory'", TextView.class);
    target.tvSponsorName = Utils.findRequiredViewAsType(source, R.id.tvSponsorName, "field 'tvSponsorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KBGGameListAdapter.EventViewHolder target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSponsorImage = null;
    target.tvGameName = null;
    target.tvGameCategory = null;
    target.tvSponsorName = null;
  }
}
