/*
 * Models a chat thread reply: block state between the two sides, whether the thread was deleted,
 * an unread count, a result code and the list of messages. Gson fills it from the JSON keys. The
 * outer class is read-only except for setChat, which lets callers replace the whole message list.
 * Chat entries, by contrast, have setters for most fields, so calling code can build or edit a
 * message locally, for instance by toggling uploading or changing msgStatus.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ChatResponse {

    @SerializedName("block_status")
    @Expose
    private String blockStatus;
    @SerializedName("block_by")
    @Expose
    private String block_by;
    @SerializedName("block_date_time")
    @Expose
    private String block_date_time;
    @SerializedName("chat")
    @Expose
    private List<Chat> chat;
    /**
     * The code and total_unread_msg fields are primitive ints, so a missing key reads as 0, which
     * cannot be told apart from a real zero.
     */
    @SerializedName("code")
    @Expose
    private int code;
    /**
     * The delete and slef_block fields are primitive booleans and read false when absent; the
     * getter for slef_block is getSlef_block rather than an is-prefix name.
     */
    @SerializedName("delete")
    @Expose
    private boolean delete;
    @SerializedName("goong_request_date")
    @Expose
    private String goong_request_date;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("slef_block")
    @Expose
    private boolean slef_block;
    /**
     * The status and message fields are strings as sent. Nothing here ties them to code, so
     * callers decide which one signals success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("total_unread_msg")
    @Expose
    private int total_unread_msg;

    public String getBlockStatus() {
        return blockStatus;
    }

    public String getBlock_by() {
        return block_by;
    }

    public String getBlock_date_time() {
        return block_date_time;
    }

    public List<Chat> getChat() {
        return chat;
    }

    /**
     * Replaces the list reference wholesale, leaving the previous list object as it was, so
     * anything still holding it keeps the old entries.
     */
    public void setChat(List<Chat> chat) {
        this.chat = chat;
    }

    public int getCode() {
        return code;
    }

    public boolean isDelete() {
        return delete;
    }

    public String getGoong_request_date() {
        return goong_request_date;
    }

    public String getMessage() {
        return message;
    }

    public boolean getSlef_block() {
        return slef_block;
    }

    public String getStatus() {
        return status;
    }

    public int getTotal_unread_msg() {
        return total_unread_msg;
    }

    /**
     * One message. Most fields have both a getter and a setter, but file_duration, msg_for and
     * reply_user_name have only getters, so they keep whatever the JSON supplied.
     */
    public static class Chat {

        @SerializedName("chat_id")
        @Expose
        private String chatId;
        @SerializedName("chat_id_reply")
        @Expose
        private String chatIdReply;
        /**
         * The key date holds a boolean here, while msg_date and msg_date_view hold strings; a
         * missing date key reads as false.
         */
        @SerializedName("date")
        @Expose
        private boolean date;
        @SerializedName("file_duration")
        @Expose
        private String file_duration;
        @SerializedName("file_original_name")
        @Expose
        private String file_original_name;
        /**
         * The file_size and file_duration fields are strings as sent, so any size or length
         * arithmetic needs parsing first.
         */
        @SerializedName("file_size")
        @Expose
        private String file_size;
        /**
         * Kept as one string as sent, and any splitting into parts is left to the caller.
         */
        @SerializedName("location_lat_long")
        @Expose
        private String location_lat_long;
        @SerializedName("msg_by")
        @Expose
        private String msgBy;
        @SerializedName("msg_data")
        @Expose
        private String msgData;
        @SerializedName("msg_date")
        @Expose
        private String msgDate;
        @SerializedName("msg_date_view")
        @Expose
        private String msgDateView;
        @SerializedName("msg_for")
        @Expose
        private String msgFor;
        @SerializedName("msg_img")
        @Expose
        private String msgImg;
        @SerializedName("msg_status")
        @Expose
        private String msgStatus;
        @SerializedName("msg_type")
        @Expose
        private String msgType;
        /**
         * my_msg is a string, not a boolean, so telling a user's own message from others means
         * comparing its text.
         */
        @SerializedName("my_msg")
        @Expose
        private String myMsg;
        /**
         * The reply_ fields are independent strings, each null when its key is absent, and nothing
         * here checks that they agree with chat_id_reply.
         */
        @SerializedName("reply_msg")
        @Expose
        private String replyMsg;
        @SerializedName("reply_msg_img")
        @Expose
        private String replyMsgImg;
        @SerializedName("reply_msg_type")
        @Expose
        private String replyMsgType;
        @SerializedName("reply_user_name")
        @Expose
        private String replyUserName;
        /**
         * Reads false when the key is missing, and setUploading lets calling code change it
         * afterwards.
         */
        @SerializedName("uploading")
        @Expose
        private boolean uploading;

        public String getChatId() {
            return chatId;
        }

        /**
         * These setters assign fields directly with no checks, so null or empty values are stored
         * as given.
         */
        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getChatIdReply() {
            return chatIdReply;
        }

        public void setChatIdReply(String chatIdReply) {
            this.chatIdReply = chatIdReply;
        }

        public boolean isDate() {
            return date;
        }

        public void setDate(boolean date) {
            this.date = date;
        }

        public String getFile_duration() {
            return file_duration;
        }

        public String getFile_original_name() {
            return file_original_name;
        }

        public void setFile_original_name(String file_original_name) {
            this.file_original_name = file_original_name;
        }

        public String getFile_size() {
            return file_size;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public String getLocation_lat_long() {
            return location_lat_long;
        }

        public void setLocation_lat_long(String location_lat_long) {
            this.location_lat_long = location_lat_long;
        }

        public String getMsgBy() {
            return msgBy;
        }

        public void setMsgBy(String msgBy) {
            this.msgBy = msgBy;
        }

        public String getMsgData() {
            return msgData;
        }

        public void setMsgData(String msgData) {
            this.msgData = msgData;
        }

        public String getMsgDate() {
            return msgDate;
        }

        public void setMsgDate(String msgDate) {
            this.msgDate = msgDate;
        }

        public String getMsgDateView() {
            return msgDateView;
        }

        public void setMsgDateView(String msgDateView) {
            this.msgDateView = msgDateView;
        }

        public String getMsgFor() {
            return msgFor;
        }

        public String getMsgImg() {
            return msgImg;
        }

        public void setMsgImg(String msgImg) {
            this.msgImg = msgImg;
        }

        public String getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(String msgStatus) {
            this.msgStatus = msgStatus;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getMyMsg() {
            return myMsg;
        }

        public void setMyMsg(String myMsg) {
            this.myMsg = myMsg;
        }

        public String getReplyMsg() {
            return replyMsg;
        }

        public void setReplyMsg(String replyMsg) {
            this.replyMsg = replyMsg;
        }

        public String getReplyMsgImg() {
            return replyMsgImg;
        }

        public void setReplyMsgImg(String replyMsgImg) {
            this.replyMsgImg = replyMsgImg;
        }

        public String getReplyMsgType() {
            return replyMsgType;
        }

        public void setReplyMsgType(String replyMsgType) {
            this.replyMsgType = replyMsgType;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public boolean isUploading() {
            return uploading;
        }

        public void setUploading(boolean uploading) {
            this.uploading = uploading;
        }

    }
}
