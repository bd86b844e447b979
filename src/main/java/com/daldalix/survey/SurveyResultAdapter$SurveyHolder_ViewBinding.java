/*
 * Binds a SurveyResultAdapter.SurveyHolder to the question text and options list in one row view,
 * and clears both in unbind. A missing or mistyped view makes the constructor throw, and unbind
 * throws if called twice.
 */
package com.daldalix.survey;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SurveyResultAdapter$SurveyHolder_ViewBinding implements Unbinder {
  private SurveyResultAdapter.SurveyHolder target;

  @UiThread
  public SurveyResultAdapter$SurveyHolder_ViewBinding(SurveyResultAdapter.SurveyHolder target,
      View source) {
    this.target = target;

    target.tvquestionname = Utils.findRequiredViewAsType(source, R.id.tvquestionname, "field 'tvquestionname'", TextView.class);
    target.recy_options = Utils.findRequiredViewAsType(source, R.id.recy_options, "field 'recy_options'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyResultAdapter.SurveyHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvquestionname = null;
    target.recy_options = null;
  }
}
