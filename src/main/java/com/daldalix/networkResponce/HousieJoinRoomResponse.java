/*
 * Gson target for the live state of a room: a status and message, the current question list, the
 * player's ticket_view cells and several counters and timings. Every counter and time arrives as a
 * String, so arithmetic on them needs an explicit parse, and any key missing from the reply reads
 * back as null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HousieJoinRoomResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("question")
    @Expose
    private List<Question> question;
    @SerializedName("question_answer_flag")
    @Expose
    private String questionAnswerFlag;
    @SerializedName("question_counter")
    @Expose
    private String questionCounter;
    /**
     * The key must stay spelled exactly as the server sends it; only the Java field name is free
     * to change.
     */
    @SerializedName("remaning_time_in_second")
    @Expose
    private String remaningTimeInSecond;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Each TicketView carries only an answer string, and the list keeps the order of the JSON
     * array.
     */
    @SerializedName("ticket_view")
    @Expose
    private List<TicketView> ticketView;
    @SerializedName("timer_interval")
    @Expose
    private String timerInterval;
    @SerializedName("total_game_in_second")
    @Expose
    private String totalGameInSecond;

    public String getMessage() {
        return message;
    }

    public List<Question> getQuestion() {
        return question;
    }

    public String getQuestionAnswerFlag() {
        return questionAnswerFlag;
    }

    public String getQuestionCounter() {
        return questionCounter;
    }

    public String getRemaningTimeInSecond() {
        return remaningTimeInSecond;
    }

    public String getStatus() {
        return status;
    }

    public List<TicketView> getTicketView() {
        return ticketView;
    }

    public String getTimerInterval() {
        return timerInterval;
    }

    public String getTotalGameInSecond() {
        return totalGameInSecond;
    }

    /**
     * Shares the simple name Question with KBGQuestionResponse.Question but reads only answer and
     * question keys, so imports must pick the right one.
     */
    public static class Question {

        @SerializedName("answer")
        @Expose
        private String answer;
        @SerializedName("question")
        @Expose
        private String question;

        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }

    }

    public static class TicketView {

        @SerializedName("answer")
        @Expose
        private String answer;

        public String getAnswer() {
            return answer;
        }

    }
}
