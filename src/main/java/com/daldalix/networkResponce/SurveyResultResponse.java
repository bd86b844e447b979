/*
 * Holds survey results: a status, a participant count, and per-question option lists that pair
 * each option with its voting share. Every value, the count and the shares included, is a string,
 * so any arithmetic needs the caller to parse it first.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SurveyResultResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("survey")
    @Expose
    private List<Survey> survey;
    @SerializedName("total_participant")
    @Expose
    private String total_participant;

    public String getStatus() {
        return status;
    }

    public List<Survey> getSurvey() {
        return survey;
    }

    public String getTotal_participant() {
        return total_participant;
    }

    public static class QuestionOption {

        @SerializedName("survey_option_name")
        @Expose
        private String surveyOptionName;
        /**
         * voting_per arrives as text. A value such as "25" must be parsed before it can be summed
         * or compared numerically, and a non-numeric value would make that parse throw.
         */
        @SerializedName("voting_per")
        @Expose
        private String votingPer;

        public String getSurveyOptionName() {
            return surveyOptionName;
        }

        public String getVotingPer() {
            return votingPer;
        }

    }

    public static class Survey {

        @SerializedName("question_option")
        @Expose
        private List<QuestionOption> questionOption;
        @SerializedName("survey_question")
        @Expose
        private String surveyQuestion;

        public List<QuestionOption> getQuestionOption() {
            return questionOption;
        }

        public String getSurveyQuestion() {
            return surveyQuestion;
        }

    }
}
