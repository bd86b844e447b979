/*
 * Holds a parsed check-list reply as a tree. Gson fills checkList from the "check_list" array,
 * each Check carries its questions, and each CheckListQuestion holds one question with its answer
 * text. All three types implement Serializable, so the whole tree can pass through Java
 * serialization as one object. The answer is the only value with a setter, so it can change after
 * parsing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CheckListResponse implements Serializable {

    @SerializedName("check_list")
    @Expose
    private List<Check> checkList;

    public List<Check> getCheckList() {
        return checkList;
    }

    /**
     * Serializable as well, because the outer list holds these objects; a non-serializable element
     * would make serializing the response throw NotSerializableException.
     */
    public static class Check implements Serializable {

        @SerializedName("check_list_id")
        @Expose
        private String checkListId;
        @SerializedName("check_list_question")
        @Expose
        private List<CheckListQuestion> checkListQuestion;
        @SerializedName("check_list_title")
        @Expose
        private String checkListTitle;
        /**
         * A primitive, so an absent "is_answer" key reads as false rather than null.
         */
        @SerializedName("is_answer")
        @Expose
        private boolean isAnswer;

        public String getCheckListId() {
            return checkListId;
        }

        public List<CheckListQuestion> getCheckListQuestion() {
            return checkListQuestion;
        }

        public String getCheckListTitle() {
            return checkListTitle;
        }

        public boolean getIsAnswer() {
            return isAnswer;
        }

    }

    public static class CheckListQuestion implements Serializable {

        @SerializedName("check_list_answer")
        @Expose
        private String checkListAnswer;
        @SerializedName("check_list_question")
        @Expose
        private String checkListQuestion;

        public String getCheckListAnswer() {
            return checkListAnswer;
        }

        public void setCheckListAnswer(String checkListAnswer) {
            this.checkListAnswer = checkListAnswer;
        }

        public String getCheckListQuestion() {
            return checkListQuestion;
        }

    }
}
