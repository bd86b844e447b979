/*
 * Click listener for the cancel view that forwards each click to
 * SurveySubmissionDialogFragment.cancel, with ButterKnife's debouncing of rapid repeat clicks.
 */
package com.daldalix.survey;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SurveySubmissionDialogFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final SurveySubmissionDialogFragment target;

  public SurveySubmissionDialogFragment_ViewBinding$1(SurveySubmissionDialogFragment surveySubmissionDialogFragment) {
    super();
    this.target = surveySubmissionDialogFragment;
  }

  @Override
  public final void doClick(View view) {
    this.target.cancel();
  }
}
