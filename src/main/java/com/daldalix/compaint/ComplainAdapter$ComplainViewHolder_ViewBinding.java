/*
 * Connects each field of a complaint row holder to its view in an inflated row layout, and later
 * detaches them. The constructor looks up every view by resource id under the given root and
 * stores it in the matching holder field. unbind clears the same fields, so the holder no longer
 * references the row's views. The calls must come in order: construct once per holder, then unbind
 * at most once.
 */
package com.daldalix.compaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

/**
 * Keeps the bound holder until unbind runs; a null target marks the bindings as already cleared.
 */
public class ComplainAdapter$ComplainViewHolder_ViewBinding implements Unbinder {
  private ComplainAdapter.ComplainViewHolder target;

  /**
   * Each findRequiredViewAsType call searches source for the id and casts the view to the given
   * class. A missing view, or one of another type, throws IllegalStateException, and the quoted
   * field description appears in the message. The row layout must therefore contain all 21 ids,
   * each with a matching view type.
   */
  @UiThread
  public ComplainAdapter$ComplainViewHolder_ViewBinding(ComplainAdapter.ComplainViewHolder target,
      View source) {
    // Stored first so that unbind knows whose fields to clear.
    this.target = target;

    target.complainRawTvComplainCat = Utils.findRequiredViewAsType(source, R.id.complainRawTvComplainCat, "field 'complainRawTvComplainCat'", TextView.class);
    target.complainRawTvComplainName = Utils.findRequiredViewAsType(source, R.id.complainRawTvComplainName, "field 'complainRawTvComplainName'", TextView.class);
    target.complainRawTv_ComplainDate = Utils.findRequiredViewAsType(source, R.id.complainRawTv_ComplainDate, "field 'complainRawTv_ComplainDate'", TextView.class);
    target.complainRawTvComaplainStatus = Utils.findRequiredViewAsType(source, R.id.complainRawTvComaplainStatus, "field 'complainRawTvComaplainStatus'", TextView.class);
    target.complainRawTvComaplainadminMsg = Utils.findRequiredViewAsType(source, R.id.complainRawTvComaplainadminMsg, "field 'complainRawTvComaplainadminMsg'", TextView.class);
    target.complainRawTv_ComplainDateAdmin = Utils.findRequiredViewAsType(source, R.id.complainRawTv_ComplainDateAdmin, "field 'complainRawTv_ComplainDateAdmin'", TextView.class);
    target.complainRawIv_del = Utils.findRequiredViewAsType(source, R.id.complainRawIv_del, "field 'complainRawIv_del'", ImageView.class);
    // The rating bar is bound here; ComplainAdapter later fills it from the complaint's star
    // string.
    target.complainRawRateComplaint = Utils.findRequiredViewAsType(source, R.id.complainRawRateComplaint, "field 'complainRawRateComplaint'", RatingBar.class);
    target.complainRawCardAdmin = Utils.findRequiredViewAsType(source, R.id.complainRawCardAdmin, "field 'complainRawCardAdmin'", MaterialCardView.class);
    target.complainRawCard1 = Utils.findRequiredViewAsType(source, R.id.complainRawCard1, "field 'complainRawCard1'", MaterialCardView.class);
    target.complainRawLlLine = Utils.findRequiredViewAsType(source, R.id.complainRawLlLine, "field 'complainRawLlLine'", RelativeLayout.class);
    target.complainRawLinRateFeedback = Utils.findRequiredViewAsType(source, R.id.complainRawLinRateFeedback, "field 'complainRawLinRateFeedback'", LinearLayout.class);
    target.complainRawTvComaplainNo = Utils.findRequiredViewAsType(source, R.id.complainRawTvComaplainNo, "field 'complainRawTvComaplainNo'", TextView.class);
    target.complainRawTvStatus = Utils.findRequiredViewAsType(source, R.id.complainRawTvStatus, "field 'complainRawTvStatus'", TextView.class);
    target.complainRawTvCategory = Utils.findRequiredViewAsType(source, R.id.complainRawTvCategory, "field 'complainRawTvCategory'", TextView.class);
    target.complainRawTvTitle = Utils.findRequiredViewAsType(source, R.id.complainRawTvTitle, "field 'complainRawTvTitle'", TextView.class);
    target.complainRawTvAdminMessage = Utils.findRequiredViewAsType(source, R.id.complainRawTvAdminMessage, "field 'complainRawTvAdminMessage'", TextView.class);
    target.lin_desc = Utils.findRequiredViewAsType(source, R.id.lin_desc, "field 'lin_desc'", LinearLayout.class);
    target.lin_click = Utils.findRequiredViewAsType(source, R.id.lin_click, "field 'lin_click'", LinearLayout.class);
    // These two fields are FincasysTextView, so the layout views with these ids must be of that
    // type and not plain TextView.
    target.complainRawTvDescv = Utils.findRequiredViewAsType(source, R.id.complainRawTvDescv, "field 'complainRawTvDescv'", FincasysTextView.class);
    target.complainRawTvDesc = Utils.findRequiredViewAsType(source, R.id.complainRawTvDesc, "field 'complainRawTvDesc'", FincasysTextView.class);
  }

  /**
   * Sets every field assigned in the constructor back to null, so the holder drops its references
   * to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComplainAdapter.ComplainViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call fails this
    // check and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order in which the constructor bound them, which makes a
    // missed field easy to spot when a view is added or removed.
    target.complainRawTvComplainCat = null;
    target.complainRawTvComplainName = null;
    target.complainRawTv_ComplainDate = null;
    target.complainRawTvComaplainStatus = null;
    target.complainRawTvComaplainadminMsg = null;
    target.complainRawTv_ComplainDateAdmin = null;
    target.complainRawIv_del = null;
    target.complainRawRateComplaint = null;
    target.complainRawCardAdmin = null;
    target.complainRawCard1 = null;
    target.complainRawLlLine = null;
    target.complainRawLinRateFeedback = null;
    target.complainRawTvComaplainNo = null;
    target.complainRawTvStatus = null;
    target.complainRawTvCategory = null;
    target.complainRawTvTitle = null;
    target.complainRawTvAdminMessage = null;
    target.lin_desc = null;
    target.lin_click = null;
    target.complainRawTvDescv = null;
    target.complainRawTvDesc = null;
  }
}
