/*
 * Fills the nine view fields of a notice-board row holder by looking each id up in the row view,
 * and sets them back to null in unbind(). Two of them are FincasysTextView fields, for the notice
 * text and the view-more label. The row layout must contain every id with a view of the declared
 * type, or construction fails with an error naming the field.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class NoticeBoardAdapter$myHolder_ViewBinding implements Unbinder {
  private NoticeBoardAdapter.myHolder target;

  @UiThread
  public NoticeBoardAdapter$myHolder_ViewBinding(NoticeBoardAdapter.myHolder target, View source) {
    this.target = target;

    // Fields are set here in the same order they are cleared in unbind(), so a new view field
    // needs a line in both places.
    target.carddata = Utils.findRequiredViewAsType(source, R.id.carddata, "field 'carddata'", CardView.class);
    target.web_notice = Utils.findRequiredViewAsType(source, R.id.web_notice, "field 'web_notice'", FincasysTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.llViewMore = Utils.findRequiredViewAsType(source, R.id.llViewMore, "field 'llViewMore'", LinearLayout.class);
    target.llAttachment = Utils.findRequiredViewAsType(source, R.id.llAttachment, "field 'llAttachment'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewAttachment = Utils.findRequiredViewAsType(source, R.id.viewAttachment, "field 'viewAttachment'", TextView.class);
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    target.tv_view_more = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tv_view_more'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeBoardAdapter.myHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind() hit the null check and
    // throw instead of running twice.
    this.target = null;

    target.carddata = null;
    target.web_notice = null;
    target.tv_time = null;
    target.llViewMore = null;
    target.llAttachment = null;
    target.tv_title = null;
    target.viewAttachment = null;
    target.imgAttachment = null;
    target.tv_view_more = null;
  }
}
