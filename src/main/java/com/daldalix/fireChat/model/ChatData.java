/*
 * One chat message under the snake_case keys given by SerializedName: chat id, sender id and name,
 * type, text, image, location and time. Fields are set only through the two constructors or by a
 * deserializer. There are no setters, so a message is fixed once built.
 */
package com.daldalix.fireChat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ChatData implements Serializable {

    @SerializedName("chat_id")
    @Expose
    private String chatId;
    @SerializedName("location_lat_long")
    @Expose
    private String location_lat_long;
    @SerializedName("msg_by")
    @Expose
    private String msgBy;
    @SerializedName("msg_data")
    @Expose
    private String msgData;
    @SerializedName("msg_delete")
    @Expose
    private String msgDelete;
    @SerializedName("msg_img")
    @Expose
    private String msgImg;
    @SerializedName("msg_status")
    @Expose
    private String msgStatus;
    @SerializedName("msg_type")
    @Expose
    private String msgType;
    @SerializedName("sender_name")
    @Expose
    private String senderName;
    /**
     * Held as a Date, unlike the string date in RecentChat.
     */
    @SerializedName("time_stamp")
    @Expose
    private Date timeStamp;

    /**
     * Empty constructor for deserializers that build the object first and fill its fields
     * afterwards.
     */
    public ChatData() {
    }

    /** A new message as the chat screens write it: status MSG_SENDED, deleted by no one. */
    public ChatData(String chatId, String msgBy, String senderName, String msgType, String msgData, String msgImg,
                    String location_lat_long, Date timeStamp) {
        this.chatId = chatId;
        this.msgBy = msgBy;
        this.senderName = senderName;
        this.msgType = msgType;
        this.msgData = msgData;
        this.msgImg = msgImg;
        this.location_lat_long = location_lat_long;
        this.timeStamp = timeStamp;
        // Status and deleted-by are not parameters: every new message starts with status "0" and
        // an empty delete value.
        this.msgStatus = "0";
        this.msgDelete = "";
    }

    public String getChatId() {
        return chatId;
    }

    public String getLocation_lat_long() {
        return location_lat_long;
    }

    public String getMsgBy() {
        return msgBy;
    }

    public String getMsgData() {
        return msgData;
    }

    public String getMsgDelete() {
        return msgDelete;
    }

    public String getMsgImg() {
        return msgImg;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSenderName() {
        return senderName;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

}
