/*
 * Connects the committee member row holder to the views of an inflated row. The constructor finds
 * seventeen ids in source and stores each on the holder as its declared type. unbind clears the
 * same fields and the stored target, and a second unbind call throws. The bound views cover label
 * views, value views, contact icons, the initials badge and the duration block.
 */
package com.daldalix.associationDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class AssociationCommitteeMemberAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private AssociationCommitteeMemberAdapter.MyHolder target;

  @UiThread
  public AssociationCommitteeMemberAdapter$MyHolder_ViewBinding(
      AssociationCommitteeMemberAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the row lacks the id or the view has a
    // different class, so the layout and the holder fields must stay in step.
    target.committeeMemberAdapter_tvName = Utils.findRequiredViewAsType(source, R.id.committeeMemberAdapter_tvName, "field 'committeeMemberAdapter_tvName'", TextView.class);
    target.committeeMemberAdapter_tvDesignation = Utils.findRequiredViewAsType(source, R.id.committeeMemberAdapter_tvDesignation, "field 'committeeMemberAdapter_tvDesignation'", TextView.class);
    target.committeeMemberAdapter_tvmobile = Utils.findRequiredViewAsType(source, R.id.committeeMemberAdapter_tvmobile, "field 'committeeMemberAdapter_tvmobile'", TextView.class);
    target.committeeMemberAdapter_tvEmail = Utils.findRequiredViewAsType(source, R.id.committeeMemberAdapter_tvEmail, "field 'committeeMemberAdapter_tvEmail'", TextView.class);
    // The tv_ fields hold the member's own values, while the committeeMemberAdapter_ fields above
    // hold the label texts set by the adapter.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_designation = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'tv_designation'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // tv_email is bound as FincasysTextView rather than TextView, since the adapter calls
    // setTextWithMarquee on it.
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", FincasysTextView.class);
    target.circularImageView = Utils.findRequiredViewAsType(source, R.id.circularImageView, "field 'circularImageView'", CircularImageView.class);
    target.ivContactSave = Utils.findRequiredViewAsType(source, R.id.ivContactSave, "field 'ivContactSave'", ImageView.class);
    target.ivContactCall = Utils.findRequiredViewAsType(source, R.id.ivContactCall, "field 'ivContactCall'", ImageView.class);
    target.ivContact_whats_app = Utils.findRequiredViewAsType(source, R.id.ivContact_whats_app, "field 'ivContact_whats_app'", ImageView.class);
    // rlt_char and txtChar form the initials badge, which the adapter shows instead of
    // circularImageView when the profile path contains "user.png".
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
    target.committeeMemberAdapter_tvDuration = Utils.findRequiredViewAsType(source, R.id.committeeMemberAdapter_tvDuration, "field 'committeeMemberAdapter_tvDuration'", FincasysTextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", FincasysTextView.class);
    // lyt_duration wraps the duration label and value so the adapter can hide both together.
    target.lyt_duration = Utils.findRequiredViewAsType(source, R.id.lyt_duration, "field 'lyt_duration'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationCommitteeMemberAdapter.MyHolder target = this.target;
    // A second call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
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
    target.ivContactCall = null;
    target.ivContact_whats_app = null;
    target.rlt_char = null;
    target.txtChar = null;
    target.committeeMemberAdapter_tvDuration = null;
    target.tv_duration = null;
    target.lyt_duration = null;
  }
}
