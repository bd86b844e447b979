/*
 * Models a survey list reply: a status string and a list of Survey summaries. Gson fills each
 * field from its JSON key. There are no setters, so the objects stay as parsed, and dates and
 * status values are returned as the strings the server sent.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SurveyListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("survey")
    @Expose
    private List<Survey> survey;

    public String getStatus() {
        return status;
    }

    public List<Survey> getSurvey() {
        return survey;
    }

    public static class Survey {

        @SerializedName("survey_date")
        @Expose
        private String surveyDate;
        @SerializedName("survey_desciption")
        @Expose
        private String surveyDesciption;
        @SerializedName("survey_id")
        @Expose
        private String surveyId;
        /**
         * surveyStatus and surveyStatusCheck come from separate keys and are independent strings;
         * this class does not relate one to the other.
         */
        @SerializedName("survey_status")
        @Expose
        private String surveyStatus;
        @SerializedName("survey_status_check")
        @Expose
        private String surveyStatusCheck;
        /**
         * Primitive boolean, so an absent survey_submited key reads as false, the same as an
         * explicit false from the server.
         */
        @SerializedName("survey_submited")
        @Expose
        private boolean surveySubmited;
        @SerializedName("survey_title")
        @Expose
        private String surveyTitle;

        public String getSurveyDate() {
            return surveyDate;
        }

        public String getSurveyDesciption() {
            return surveyDesciption;
        }

        public String getSurveyId() {
            return surveyId;
        }

        public String getSurveyStatus() {
            return surveyStatus;
        }

        public String getSurveyStatusCheck() {
            return surveyStatusCheck;
        }

        public boolean isSurveySubmited() {
            return surveySubmited;
        }

        public String getSurveyTitle() {
            return surveyTitle;
        }

    }
}
