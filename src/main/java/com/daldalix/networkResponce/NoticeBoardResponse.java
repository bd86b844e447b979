/*
 * Decodes a notice-board reply with Gson into a message, a status and a list of Notice entries.
 * Both classes implement Serializable, so a single Notice can also be passed through Java
 * serialization on its own.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class NoticeBoardResponse implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("notice")
    @Expose
    private List<Notice> notice;
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public List<Notice> getNotice() {
        return notice;
    }

    public String getStatus() {
        return status;
    }

    public static class Notice implements Serializable {

        /**
         * The field name differs from its key: Gson fills it from notice_board_id, so only the
         * string in the annotation has to match the JSON.
         */
        @SerializedName("notice_board_id")
        @Expose
        private String id;
        @SerializedName("notice_attachment")
        @Expose
        private String noticeAttachment;
        @SerializedName("notice_description")
        @Expose
        private String noticeDescription;
        @SerializedName("notice_time")
        @Expose
        private String noticeTime;
        @SerializedName("notice_title")
        @Expose
        private String noticeTitle;
        /**
         * Both flags stay false when their keys are absent or JSON null. A JSON string is accepted
         * too, and only "true", in any letter case, gives true.
         */
        @SerializedName("read_status")
        @Expose
        private boolean readStatus;
        @SerializedName("show_this_notice")
        @Expose
        private boolean show_this_notice;

        public String getId() {
            return id;
        }

        public String getNoticeAttachment() {
            return noticeAttachment;
        }

        public String getNoticeDescription() {
            return noticeDescription;
        }

        public String getNoticeTime() {
            return noticeTime;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public boolean isReadStatus() {
            return readStatus;
        }

        public boolean isShow_this_notice() {
            return show_this_notice;
        }

    }
}
