package com.daldalix.survey;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.networkResponce.SurveyQuestionResponse;
import com.daldalix.utils.Tools;

/**
 * One object serves both interfaces. OnCLick always treats target as a
 * SurveyActivity.QuestionSubscriber, and onRefresh always treats it as a SurveyFragment, so target must
 * match the role it is used in.
 */
public final class ResultActivity$$ExternalSyntheticLambda1 implements SurveyAdapter.CLickListener, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public ResultActivity$$ExternalSyntheticLambda1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.daldalix.survey.SurveyAdapter.CLickListener
    public void OnCLick(SurveyQuestionResponse.Survey survey, String optionId, int position, boolean selected) {
        SurveyActivity surveyActivity = ((SurveyActivity.QuestionSubscriber) this.target).activity;
        for (int index = 0; index < surveyActivity.questionsId.size(); index++) {
            // questionsId and optionsId are parallel lists. An entry is removed from both at the
            // same index to keep them aligned.
            if (surveyActivity.questionsId.get(index).equalsIgnoreCase(survey.getSurveyQuestionId().trim())) {
                surveyActivity.questionsId.remove(index);
                surveyActivity.optionsId.remove(index);
            }
        }
        // A deselect adds no ids. A select appends both ids. Either one sets the flag of the
        // question's position, which btnNext reads by page.
        if (selected) {
            surveyActivity.optionsId.add(optionId.trim());
            surveyActivity.questionsId.add(survey.getSurveyQuestionId().trim());
        }
        if (position < surveyActivity.optionSelected.size()) {
            surveyActivity.optionSelected.set(position, selected);
        } else {
            surveyActivity.optionSelected.add(position, selected);
        }
        Tools.log("%% OptionId", "onClickTime: " + surveyActivity.optionsId);
        Tools.log("%% QuestionId", "onClickTime: " + surveyActivity.questionsId);
        if (surveyActivity.progressStatus <= 100.0d) {
            surveyActivity.tvProgressPer.setText(surveyActivity.progressStatus + " %");
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Every kind takes the same path here.
        switch (this.kind) {
            default:
                SurveyFragment.refreshSurveys((SurveyFragment) this.target);
                return;
        }
    }
}
