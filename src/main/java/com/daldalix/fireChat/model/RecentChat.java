/*
 * One entry of the recent-chats list, either a one-to-one chat or a group as told by single. It
 * holds the latest message with its sender and date, the members, and per-member typing, unread
 * and silent lists. RecentChatListAdapterWithQuery reads single, the group name and picture, the
 * last message and userDataList. No equals method is defined, so two entries are equal only when
 * they are the same object, which is how the adapter's selection list matches rows.
 */
package com.daldalix.fireChat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * MembersData, TypeData and UnReadData also implement Serializable, which Java serialization of
 * the list fields needs.
 */
public class RecentChat implements Serializable {

    @SerializedName("recent_created_by_id")
    @Expose
    private String recentCreatedById;
    @SerializedName("recent_group_name")
    @Expose
    private String recentGroupName;
    /**
     * Shown by the adapter only for groups, and only when non-empty.
     */
    @SerializedName("recent_group_profile")
    @Expose
    private String recentGroupProfile;
    @SerializedName("recent_id")
    @Expose
    private String recentId;
    @SerializedName("recent_msg")
    @Expose
    private String recentMsg;
    /**
     * Kept as a string, not as a Date as in ChatData.
     */
    @SerializedName("recent_msg_date")
    @Expose
    private String recentMsgDate;
    @SerializedName("recent_msg_deleted_by_id")
    @Expose
    private String recentMsgDeletedById;
    @SerializedName("recent_msg_sender_id")
    @Expose
    private String recentMsgSenderId;
    @SerializedName("recent_msg_sender_name")
    @Expose
    private String recentMsgSenderName;
    @SerializedName("sent_to")
    @Expose
    private String sentTo;
    /**
     * A primitive that reads as false when absent, so a chat without the key is shown as a group.
     */
    @SerializedName("single")
    @Expose
    private boolean single;
    /**
     * Typing flags keyed by member chat id.
     */
    @SerializedName("type_data")
    @Expose
    private List<TypeData> typeData;
    /**
     * Unread counts keyed by member chat id, each count held as a string.
     */
    @SerializedName("un_read_data")
    @Expose
    private List<UnReadData> unReadData;
    /**
     * Plain chat ids of the members, alongside the full MembersData records in userDataList.
     */
    @SerializedName("user_chat_ids")
    @Expose
    private List<String> userChatIds;
    /**
     * For a one-to-one chat, the adapter takes the first entry whose chat id is not the current
     * user's as the other member; a null list leaves no other member.
     */
    @SerializedName("user_data_list")
    @Expose
    private List<MembersData> userDataList;
    @SerializedName("user_silent_setting")
    @Expose
    private List<String> userSilentSetting;
    /**
     * withChat has a setter but no getter here.
     */
    @SerializedName("with_chat")
    @Expose
    private String withChat;

    public String getRecentCreatedById() {
        return recentCreatedById;
    }

    public void setRecentCreatedById(String recentCreatedById) {
        this.recentCreatedById = recentCreatedById;
    }

    public String getRecentGroupName() {
        return recentGroupName;
    }

    public void setRecentGroupName(String recentGroupName) {
        this.recentGroupName = recentGroupName;
    }

    public String getRecentGroupProfile() {
        return recentGroupProfile;
    }

    public void setRecentGroupProfile(String recentGroupProfile) {
        this.recentGroupProfile = recentGroupProfile;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    public String getRecentMsg() {
        return recentMsg;
    }

    public void setRecentMsg(String recentMsg) {
        this.recentMsg = recentMsg;
    }

    public String getRecentMsgDate() {
        return recentMsgDate;
    }

    public void setRecentMsgDate(String recentMsgDate) {
        this.recentMsgDate = recentMsgDate;
    }

    public String getRecentMsgDeletedById() {
        return recentMsgDeletedById;
    }

    public void setRecentMsgDeletedById(String recentMsgDeletedById) {
        this.recentMsgDeletedById = recentMsgDeletedById;
    }

    public String getRecentMsgSenderId() {
        return recentMsgSenderId;
    }

    public void setRecentMsgSenderId(String recentMsgSenderId) {
        this.recentMsgSenderId = recentMsgSenderId;
    }

    public String getRecentMsgSenderName() {
        return recentMsgSenderName;
    }

    public void setRecentMsgSenderName(String recentMsgSenderName) {
        this.recentMsgSenderName = recentMsgSenderName;
    }

    public String getSentTo() {
        return sentTo;
    }

    public void setSentTo(String sentTo) {
        this.sentTo = sentTo;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public List<TypeData> getTypeData() {
        return typeData;
    }

    public void setTypeData(List<TypeData> typeData) {
        this.typeData = typeData;
    }

    public List<UnReadData> getUnReadData() {
        return unReadData;
    }

    public void setUnReadData(List<UnReadData> unReadData) {
        this.unReadData = unReadData;
    }

    public List<String> getUserChatIds() {
        return userChatIds;
    }

    public void setUserChatIds(List<String> userChatIds) {
        this.userChatIds = userChatIds;
    }

    public List<MembersData> getUserDataList() {
        return userDataList;
    }

    public void setUserDataList(List<MembersData> userDataList) {
        this.userDataList = userDataList;
    }

    public List<String> getUserSilentSetting() {
        return userSilentSetting;
    }

    public void setUserSilentSetting(List<String> userSilentSetting) {
        this.userSilentSetting = userSilentSetting;
    }

    public void setWithChat(String withChat) {
        this.withChat = withChat;
    }

}
