/*
 * Handles the results of survey network calls, choosing a branch by kind. Kinds 2 and 3 handle the
 * failure and the success of loading questions into a SurveyActivity, and kinds 4 and 5 do the
 * same for submitting answers. Kind 6 handles a loaded survey list in a SurveyFragment, and any
 * other kind handles that list's failure. Each success branch passes the String payload through
 * GzipUtils.decrypt, parses it with Gson, and then switches between the list, progress, submit and
 * no-data views. The question-success branch resets the answer lists, installs a SurveyAdapter and
 * wires its clicks back to the same QuestionSubscriber.
 */
package com.daldalix.survey;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.SurveyListResponse;
import com.daldalix.networkResponce.SurveyQuestionResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

import rx.Subscriber;

/**
 * A single Runnable whose case is picked by kind. subscriber and payload are cast to the types that
 * case expects, so a mismatched pair throws ClassCastException.
 */
public final class ResultActivity$1$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * Kind 2, 3, 4, 5 or 6 picks a named branch, and every other value falls to the list-error
     * branch.
     */
    public final int kind;
    /**
     * Supplies the screen to update through its activity or fragment field.
     */
    public final Subscriber subscriber;
    /**
     * Holds a Throwable for kinds 2, 4 and the default branch, and the raw response String for
     * kinds 3, 5 and 6.
     */
    public final Serializable payload;

    public ResultActivity$1$$ExternalSyntheticLambda0(Subscriber subscriber, Serializable payload, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 2:
                SurveyActivity.QuestionSubscriber errorCallback = (SurveyActivity.QuestionSubscriber) this.subscriber;
                Throwable error = (Throwable) this.payload;
                SurveyActivity surveyActivity = errorCallback.activity;
                // When questions fail to load, the error text is shown and only the no-data layout
                // stays visible.
                Toast.makeText(surveyActivity, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                surveyActivity.linLayNoData.setVisibility(View.VISIBLE);
                surveyActivity.linLaySubmit.setVisibility(View.GONE);
                surveyActivity.ps_classified.setVisibility(View.GONE);
                surveyActivity.rvSurvey.setVisibility(View.GONE);
                return;
            case 3:
                SurveyActivity.QuestionSubscriber questionCallback = (SurveyActivity.QuestionSubscriber) this.subscriber;
                String questionJson = (String) this.payload;
                SurveyActivity questionActivity = questionCallback.activity;
                try {
                    // An exception from decrypting or parsing is caught by the outer catch, which
                    // shows the same empty state as a non-success response.
                    SurveyQuestionResponse surveyQuestionResponse = new Gson().fromJson(GzipUtils.decrypt(questionJson), SurveyQuestionResponse.class);
                    // Status is compared ignoring case. A null status throws and shows the empty
                    // state below.
                    if (surveyQuestionResponse == null || surveyQuestionResponse.getSurvey() == null || !surveyQuestionResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        questionActivity.linLayNoData.setVisibility(View.VISIBLE);
                        questionActivity.ps_classified.setVisibility(View.GONE);
                        questionActivity.linLaySubmit.setVisibility(View.GONE);
                        questionActivity.rvSurvey.setVisibility(View.GONE);
                    } else {
                        // On success the question list is shown, but the submit bar stays hidden
                        // here.
                        questionActivity.rvSurvey.setVisibility(View.VISIBLE);
                        questionActivity.ps_classified.setVisibility(View.GONE);
                        questionActivity.linLayNoData.setVisibility(View.GONE);
                        questionActivity.linLaySubmit.setVisibility(View.GONE);
                        // An empty survey list leaves rvSurvey visible with no new adapter set.
                        if (!(surveyQuestionResponse.getSurvey() == null || surveyQuestionResponse.getSurvey().isEmpty())) {
                            questionActivity.serveyList = surveyQuestionResponse.getSurvey();
                            if (questionActivity.rvSurvey != null) {
                                try {
                                    // Clears answers from any earlier load, so a reload starts
                                    // with no selected ids.
                                    questionActivity.optionsId.clear();
                                    questionActivity.questionsId.clear();
                                    // Uses integer division, so 3 questions give 33 per step (99
                                    // in total) and 7 give 14. More than 100 questions give 0.
                                    questionActivity.progressForEach = 100 / questionActivity.serveyList.size();
                                    // Questions are paged horizontally, one at a time
                                    questionActivity.rvSurvey.setLayoutManager(new LinearLayoutManager(questionActivity) {
                                        @Override // androidx.recyclerview.widget.LinearLayoutManager
                                        public boolean canScrollVertically() {
                                            return false;
                                        }

                                        @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
                                        public boolean canScrollHorizontally() {
                                            return true;
                                        }
                                    });
                                    questionActivity.surveyAdapter = new SurveyAdapter(questionActivity, surveyQuestionResponse, questionActivity.surveyStatus);
                                    questionActivity.rvSurvey.setAdapter(questionActivity.surveyAdapter);
                                    // Inserts an unanswered flag at the current page. If page is
                                    // larger than the list size, add throws and the inner catch
                                    // only logs it, after the adapter has already been attached.
                                    questionActivity.optionSelected.add(questionActivity.page, false);
                                    // Passes the QuestionSubscriber as target because OnCLick
                                    // casts its target to that type.
                                    questionActivity.surveyAdapter.setOnClickListener(new ResultActivity$$ExternalSyntheticLambda1(questionCallback, 1));
                                    // While layout is suppressed, the RecyclerView skips layout
                                    // passes and ignores touch scrolling.
                                    questionActivity.rvSurvey.suppressLayout(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    questionActivity.linLayNoData.setVisibility(View.VISIBLE);
                    questionActivity.ps_classified.setVisibility(View.GONE);
                    questionActivity.linLaySubmit.setVisibility(View.GONE);
                    questionActivity.rvSurvey.setVisibility(View.GONE);
                    return;
                }
            case 4:
                SurveyActivity.SubmitSubscriber submitErrorCallback = (SurveyActivity.SubmitSubscriber) this.subscriber;
                Throwable submitError = (Throwable) this.payload;
                SurveyActivity submitActivity = submitErrorCallback.activity;
                // Stops the loading indicator first, so it ends even if showing the toast fails.
                submitActivity.tools.stopLoading();
                Toast.makeText(submitActivity, submitError.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                SurveyActivity.SubmitSubscriber submitCallback = (SurveyActivity.SubmitSubscriber) this.subscriber;
                String submitJson = (String) this.payload;
                SurveyActivity submittedActivity = submitCallback.activity;
                try {
                    // The status of the response is not checked, so any parsed body shows its
                    // message as a success and opens the dialog. A null body throws and goes to
                    // the catch.
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(submitJson), CommonResponse.class);
                    submittedActivity.tools.stopLoading();
                    Tools.toast(submittedActivity.getApplicationContext(), commonResponse.getMessage(), VariableBag.SUCCESS);
                    DialogFragment surveySubmissionDialogFragment = new SurveySubmissionDialogFragment();
                    // The dialog cannot be dismissed with back or an outside touch.
                    surveySubmissionDialogFragment.setCancelable(false);
                    surveySubmissionDialogFragment.show(submittedActivity.getSupportFragmentManager(), "surveySubmissionDialogFragment");
                    return;
                } catch (Exception e) {
                    submittedActivity.tools.stopLoading();
                    Toast.makeText(submittedActivity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 6:
                SurveyFragment.SurveyListSubscriber listCallback = (SurveyFragment.SurveyListSubscriber) this.subscriber;
                String listJson = (String) this.payload;
                SurveyFragment surveyFragment = listCallback.fragment;
                try {
                    SurveyListResponse surveyListResponse = new Gson().fromJson(GzipUtils.decrypt(listJson), SurveyListResponse.class);
                    // Stops the refresh spinner before the status check, so it ends for every
                    // parsed response.
                    surveyFragment.swipeRefreshLayout.setRefreshing(false);
                    surveyFragment.lin_ps_load.setVisibility(View.GONE);
                    // Compares the status with the literal "200", ignoring case.
                    if (surveyListResponse.getStatus().equalsIgnoreCase("200")) {
                        surveyFragment.ReVoting.setVisibility(View.VISIBLE);
                        surveyFragment.relativeSearchCart.setVisibility(View.VISIBLE);
                        surveyFragment.linLayNoData.setVisibility(View.GONE);
                        // A refresh reuses the existing adapter through UpDtaeData. Only the first
                        // successful load creates the adapter and attaches it to ReVoting.
                        if (surveyFragment.votingAdapter != null) {
                            surveyFragment.votingAdapter.UpDtaeData(surveyListResponse);
                        } else {
                            surveyFragment.votingAdapter = new SurveyAdapterList(surveyFragment.getActivity(), surveyListResponse);
                            surveyFragment.ReVoting.setAdapter(surveyFragment.votingAdapter);
                        }
                    } else {
                        surveyFragment.ReVoting.setVisibility(View.GONE);
                        surveyFragment.relativeSearchCart.setVisibility(View.GONE);
                        surveyFragment.fragmentSurvey_noData.setText(surveyFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                        surveyFragment.linLayNoData.setVisibility(View.VISIBLE);
                    }
                    return;
                } catch (Exception e) {
                    // On a parse failure, ReVoting and relativeSearchCart keep whatever visibility
                    // they already had.
                    e.printStackTrace();
                    surveyFragment.swipeRefreshLayout.setRefreshing(false);
                    surveyFragment.lin_ps_load.setVisibility(View.GONE);
                    surveyFragment.linLayNoData.setVisibility(View.VISIBLE);
                    return;
                }
            // Any other kind is handled as a list-loading error. It always reports
            // "no_internet_connection", whatever the cause.
            default:
                SurveyFragment.SurveyListSubscriber listErrorCallback = (SurveyFragment.SurveyListSubscriber) this.subscriber;
                Throwable listError = (Throwable) this.payload;
                SurveyFragment failedFragment = listErrorCallback.fragment;
                Tools.toast(failedFragment.getActivity(), failedFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                // Logs the throwable under an "onError: " prefix. The toast above shows the same
                // message for every cause.
                CommonSteps.logWithErrorMessage(new StringBuilder("onError: "), listError, "error");
                failedFragment.fragmentSurvey_noData.setText(failedFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                failedFragment.swipeRefreshLayout.setRefreshing(false);
                failedFragment.lin_ps_load.setVisibility(View.GONE);
                failedFragment.linLayNoData.setVisibility(View.VISIBLE);
                return;
        }
    }
}
