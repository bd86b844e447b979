/*
 * Looks up each view of a winner-history row by id and stores it in the matching field of the
 * holder it was given. unbind then nulls those same fields, so the holder no longer points at the
 * row's views. The constructor does every lookup at once, while unbind can succeed only once per
 * binding object because it clears the stored target before returning.
 */
package com.daldalix.housie;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class HousieWinnerRecyclerAdapter$HousieWinnerHistoryModel_ViewBinding implements Unbinder {
  private HousieWinnerRecyclerAdapter.HousieWinnerHistoryModel target;

  @UiThread
  public HousieWinnerRecyclerAdapter$HousieWinnerHistoryModel_ViewBinding(
      HousieWinnerRecyclerAdapter.HousieWinnerHistoryModel target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view has
    // another type, and the quoted field name is used in that error.
    target.lyt_sponser = Utils.findRequiredViewAsType(source, R.id.lyt_sponser, "field 'lyt_sponser'", LinearLayout.class);
    target.Img_sponser = Utils.findRequiredViewAsType(source, R.id.Img_sponser, "field 'Img_sponser'", ImageView.class);
    target.txt_sponserName = Utils.findRequiredViewAsType(source, R.id.txt_sponserName, "field 'txt_sponserName'", FincasysTextView.class);
    target.txt_url = Utils.findRequiredViewAsType(source, R.id.txt_url, "field 'txt_url'", TextView.class);
    target.TextViewDate = Utils.findRequiredViewAsType(source, R.id.TextViewDate, "field 'TextViewDate'", TextView.class);
    target.TextviewTopic = Utils.findRequiredViewAsType(source, R.id.TextviewTopic, "field 'TextviewTopic'", TextView.class);
    target.tvSponsorBy = Utils.findRequiredViewAsType(source, R.id.tvSponsorBy, "field 'tvSponsorBy'", TextView.class);
    target.Buttonhistory = Utils.findRequiredViewAsType(source, R.id.Buttonhistory, "field 'Buttonhistory'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second call sees null and throws instead of running again.
    HousieWinnerRecyclerAdapter.HousieWinnerHistoryModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyt_sponser = null;
    target.Img_sponser = null;
    target.txt_sponserName = null;
    target.txt_url = null;
    target.TextViewDate = null;
    target.TextviewTopic = null;
    target.tvSponsorBy = null;
    target.Buttonhistory = null;
  }
}
