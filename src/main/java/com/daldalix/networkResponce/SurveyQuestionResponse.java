/*
 * Carries the questions of one survey: a code200 flag, a status string and a list of Survey
 * questions, each with its options. Gson builds this tree from JSON. Afterwards a caller may swap
 * the whole question list through setSurvey and mark options through setCLicked; both change the
 * object in place.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class SurveyQuestionResponse {

    /**
     * Primitive boolean: it reads false both when the key is false and when it is absent.
     */
    @SerializedName("code200")
    @Expose
    private boolean code200;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("survey")
    @Expose
    private List<Survey> survey;

    public boolean isCode200() {
        return code200;
    }

    public String getStatus() {
        return status;
    }

    public List<Survey> getSurvey() {
        return survey;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show through
     * getSurvey(), and passing null makes getSurvey() return null.
     */
    public void setSurvey(List<Survey> survey) {
        this.survey = survey;
    }

    public static class Survey {

        @SerializedName("question_image")
        @Expose
        private String questionImage;
        /**
         * Declared as ArrayList, so Gson builds an ArrayList here; the field is null when
         * question_option is absent.
         */
        @SerializedName("question_option")
        @Expose
        private ArrayList<Survey.QuestionOption> questionOption;
        @SerializedName("survey_question")
        @Expose
        private String surveyQuestion;
        @SerializedName("survey_question_id")
        @Expose
        private String surveyQuestionId;

        public String getQuestionImage() {
            return questionImage;
        }

        public ArrayList<Survey.QuestionOption> getQuestionOption() {
            return questionOption;
        }

        public String getSurveyQuestion() {
            return surveyQuestion;
        }

        public String getSurveyQuestionId() {
            return surveyQuestionId;
        }

        public static class QuestionOption {

            /**
             * Parsed from the clicked key and later overwritten by setCLicked, so the flag holds
             * the server value until a local selection replaces it. The capital L in both accessor
             * names must be kept when calling them.
             */
            @SerializedName("clicked")
            @Expose
            private boolean clicked;
            @SerializedName("survey_option_name")
            @Expose
            private String surveyOptionName;
            @SerializedName("survey_option_id")
            @Expose
            private String survey_option_id;

            public boolean isCLicked() {
                return clicked;
            }

            public void setCLicked(boolean clicked) {
                this.clicked = clicked;
            }

            public String getSurveyOptionName() {
                return surveyOptionName;
            }

            public String getSurvey_option_id() {
                return survey_option_id;
            }

        }
    }
}
