/*
 * Binds a SurveyResultOptionPerAdapter.SurveyHolder to the option name, percentage text and
 * progress bar in one row view, and nulls them again in unbind. The constructor throws if a view
 * id is missing or has the wrong type, and unbind throws on a second call because target is
 * cleared first.
 */
package com.daldalix.survey;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SurveyResultOptionPerAdapter$SurveyHolder_ViewBinding implements Unbinder {
  private SurveyResultOptionPerAdapter.SurveyHolder target;

  @UiThread
  public SurveyResultOptionPerAdapter$SurveyHolder_ViewBinding(SurveyResultOptionPerAdapter.SurveyHolder target,
      View source) {
    this.target = target;

    target.tv_question_name = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tv_question_name'", TextView.class);
    target.tv_question_per = Utils.findRequiredViewAsType(source, R.id.tv_question_per, "field 'tv_question_per'", TextView.class);
    target.animate_progress_bar = Utils.findRequiredViewAsType(source, R.id.animate_progress_bar, "field 'animate_progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyResultOptionPerAdapter.SurveyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question_name = null;
    target.tv_question_per = null;
    target.animate_progress_bar = null;
  }
}
