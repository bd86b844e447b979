/*
 * Connects the views of one survey question row to the fields of SurveyAdapter.SurveyHolder, and
 * later disconnects them. The constructor looks up each view by id under the inflated row and
 * stores it in the holder; unbind nulls the same fields so the holder stops referencing the views,
 * and it may run only once per binding.
 */
package com.daldalix.survey;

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

public class SurveyAdapter$SurveyHolder_ViewBinding implements Unbinder {
  private SurveyAdapter.SurveyHolder target;

  @UiThread
  public SurveyAdapter$SurveyHolder_ViewBinding(SurveyAdapter.SurveyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type, so the row layout must contain all eight ids with these view classes.
    target.imgque = Utils.findRequiredViewAsType(source, R.id.imgque, "field 'imgque'", ImageView.class);
    target.tvThankYou = Utils.findRequiredViewAsType(source, R.id.tvThankYou, "field 'tvThankYou'", TextView.class);
    target.tvque = Utils.findRequiredViewAsType(source, R.id.tvque, "field 'tvque'", TextView.class);
    target.tvquestions = Utils.findRequiredViewAsType(source, R.id.tvquestions, "field 'tvquestions'", TextView.class);
    target.lyt_close = Utils.findRequiredViewAsType(source, R.id.lyt_close, "field 'lyt_close'", LinearLayout.class);
    target.lyt_open = Utils.findRequiredViewAsType(source, R.id.lyt_open, "field 'lyt_open'", LinearLayout.class);
    target.lyt_thanku = Utils.findRequiredViewAsType(source, R.id.lyt_thanku, "field 'lyt_thanku'", LinearLayout.class);
    target.recy_option = Utils.findRequiredViewAsType(source, R.id.recy_option, "field 'recy_option'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyAdapter.SurveyHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgque = null;
    target.tvThankYou = null;
    target.tvque = null;
    target.tvquestions = null;
    target.lyt_close = null;
    target.lyt_open = null;
    target.lyt_thanku = null;
    target.recy_option = null;
  }
}
