/*
 * Gson target for a set of KBG questions: a status, a message and a question list, where each
 * Question holds the question text, four option strings, the correct answer and its points.
 * Options are separate fields rather than an array, so code that shows them must call each of the
 * four getters by name.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class KBGQuestionResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("question")
    @Expose
    private List<Question> question;
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public List<Question> getQuestion() {
        return question;
    }

    public String getStatus() {
        return status;
    }

    public static class Question {

        /**
         * The key is matched letter for letter, so currect_answer must stay as written even if the
         * Java field is renamed.
         */
        @SerializedName("currect_answer")
        @Expose
        private String currectAnswer;
        @SerializedName("kbg_option1")
        @Expose
        private String kbgOption1;
        @SerializedName("kbg_option2")
        @Expose
        private String kbgOption2;
        @SerializedName("kbg_option3")
        @Expose
        private String kbgOption3;
        @SerializedName("kbg_option4")
        @Expose
        private String kbgOption4;
        @SerializedName("kbg_question")
        @Expose
        private String kbgQuestion;
        /**
         * A String, so summing points over the question list needs a parse of each value.
         */
        @SerializedName("win_point")
        @Expose
        private String winPoint;

        public String getCurrectAnswer() {
            return currectAnswer;
        }

        public String getKbgOption1() {
            return kbgOption1;
        }

        public String getKbgOption2() {
            return kbgOption2;
        }

        public String getKbgOption3() {
            return kbgOption3;
        }

        public String getKbgOption4() {
            return kbgOption4;
        }

        public String getKbgQuestion() {
            return kbgQuestion;
        }

        public String getWinPoint() {
            return winPoint;
        }

    }
}
