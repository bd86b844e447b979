package com.daldalix.fireChat.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A push message to several device tokens, as the group chat screens send it (turned into JSON by Gson). */
public class SenderReg {

    @SerializedName("registration_ids")
    @Expose
    private String[] registration_ids;

    @SerializedName("data")
    @Expose
    private Data data;

    public void setRegistration_ids(String[] registration_ids) {
        this.registration_ids = registration_ids;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** What the receiving app reads from the push: texts, message id and where a tap leads. */
    public static class Data {

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("msg_id")
        @Expose
        private String msg_id;

        @SerializedName("click_action")
        @Expose
        private String click_action;

        @SerializedName("menuClick")
        @Expose
        private String menuClick;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public void setClick_action(String click_action) {
            this.click_action = click_action;
        }

        public void setMenuClick(String menuClick) {
            this.menuClick = menuClick;
        }
    }
}
