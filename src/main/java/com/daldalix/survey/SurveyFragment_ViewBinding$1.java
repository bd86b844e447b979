/*
 * Click listener for imgClose that forwards each click to SurveyFragment.imgClose, with
 * ButterKnife's debouncing of rapid repeat clicks.
 */
package com.daldalix.survey;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SurveyFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final SurveyFragment target;

  public SurveyFragment_ViewBinding$1(SurveyFragment surveyFragment) {
    super();
    this.target = surveyFragment;
  }

  @Override
  public final void doClick(View view) {
    this.target.imgClose();
  }
}
