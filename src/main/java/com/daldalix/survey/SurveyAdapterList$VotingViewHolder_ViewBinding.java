/*
 * Connects the views of one survey list card to the fields of SurveyAdapterList.VotingViewHolder,
 * and later disconnects them. The constructor finds each view by id under the inflated card and
 * stores it; unbind nulls the same fields, and it may be called only once per binding.
 */
package com.daldalix.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SurveyAdapterList$VotingViewHolder_ViewBinding implements Unbinder {
  private SurveyAdapterList.VotingViewHolder target;

  @UiThread
  public SurveyAdapterList$VotingViewHolder_ViewBinding(SurveyAdapterList.VotingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or has another
    // view type, so the card layout must provide all seven ids.
    target.survey_tvDate = Utils.findRequiredViewAsType(source, R.id.survey_tvDate, "field 'survey_tvDate'", TextView.class);
    target.surveytvDescription = Utils.findRequiredViewAsType(source, R.id.surveytvDescription, "field 'surveytvDescription'", TextView.class);
    target.Tv_surveyQuaetion = Utils.findRequiredViewAsType(source, R.id.Tv_surveyQuaetion, "field 'Tv_surveyQuaetion'", TextView.class);
    target.Tv_SurveyDeasc = Utils.findRequiredViewAsType(source, R.id.Tv_SurveyDeasc, "field 'Tv_SurveyDeasc'", TextView.class);
    target.Tv_SurveyStatus = Utils.findRequiredViewAsType(source, R.id.Tv_SurveyStatus, "field 'Tv_SurveyStatus'", TextView.class);
    target.Tv_SurveyDate = Utils.findRequiredViewAsType(source, R.id.Tv_SurveyDate, "field 'Tv_SurveyDate'", TextView.class);
    target.lin_desc = Utils.findRequiredViewAsType(source, R.id.lin_desc, "field 'lin_desc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyAdapterList.VotingViewHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.survey_tvDate = null;
    target.surveytvDescription = null;
    target.Tv_surveyQuaetion = null;
    target.Tv_SurveyDeasc = null;
    target.Tv_SurveyStatus = null;
    target.Tv_SurveyDate = null;
    target.lin_desc = null;
  }
}
