/*
 * Binds the views of one committee-member row to the fields of a CommitieMemberAdapter.MyHolder
 * and later releases them. The constructor looks up each view by resource id inside the row's root
 * view and stores it on the holder. unbind first drops the holder reference and then sets every
 * bound field to null, so calling it a second time throws instead of repeating the work.
 */
package com.daldalix.associationDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class CommitieMemberAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private CommitieMemberAdapter.MyHolder target;

  @UiThread
  public CommitieMemberAdapter$MyHolder_ViewBinding(CommitieMemberAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class; the quoted text names the field in that error.
    target.committeeMemberAdapter_tvName = Utils.findRequiredViewAsType(source, R.id.committeeMemberAdapter_tvName, "field 'committeeMemberAdapter_tvName'", TextView.class);
    target.committeeMemberAdapter_tvDesignation = Utils.findRequiredViewAsType(source, R.id.committeeMemberAdapter_tvDesignation, "field 'committeeMemberAdapter_tvDesignation'", TextView.class);
    target.committeeMemberAdapter_tvmobile = Utils.findRequiredViewAsType(source, R.id.committeeMemberAdapter_tvmobile, "field 'committeeMemberAdapter_tvmobile'", TextView.class);
    target.committeeMemberAdapter_tvEmail = Utils.findRequiredViewAsType(source, R.id.committeeMemberAdapter_tvEmail, "field 'committeeMemberAdapter_tvEmail'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_designation = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'tv_designation'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // Bound as FincasysTextView rather than TextView because the adapter calls setTextWithMarquee
    // on this view.
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", FincasysTextView.class);
    target.circularImageView = Utils.findRequiredViewAsType(source, R.id.circularImageView, "field 'circularImageView'", CircularImageView.class);
    target.ivContactSave = Utils.findRequiredViewAsType(source, R.id.ivContactSave, "field 'ivContactSave'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitieMemberAdapter.MyHolder target = this.target;
    // The check comes before this.target is cleared, so only the first call gets past it and a
    // repeated release fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.committeeMemberAdapter_tvName = null;
    target.committeeMemberAdapter_tvDesignation = null;
    target.committeeMemberAdapter_tvmobile = null;
    target.committeeMemberAdapter_tvEmail = null;
    target.tv_name = null;
    target.tv_designation = null;
    target.tv_mobile = null;
    target.tv_email = null;
    target.circularImageView = null;
    target.ivContactSave = null;
  }
}
