/*
 * One member of a chat, under the snake_case keys given by SerializedName, with profile, phone,
 * block, token and type fields. The adapters identify the current user by comparing userChatId
 * without regard to case, and they show userName and userBlockName. It is Serializable, as is
 * RecentChat, which holds a list of these.
 */
package com.daldalix.fireChat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MembersData implements Serializable {

    /**
     * gender, lastSeen and online can be set but not read through this class.
     */
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("last_seen")
    @Expose
    private String lastSeen;
    /**
     * A primitive, so a missing value reads as false rather than null.
     */
    @SerializedName("online")
    @Expose
    private boolean online;
    @SerializedName("public_mobile")
    @Expose
    private String publicMobile;
    @SerializedName("user_block_name")
    @Expose
    private String userBlockName;
    /**
     * Both member adapters compare this, ignoring case, against the current user's chat id; a null
     * value matches no one.
     */
    @SerializedName("user_chat_id")
    @Expose
    private String userChatId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;
    /**
     * May be null; the adapters then show an empty name and no letter.
     */
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_profile")
    @Expose
    private String userProfile;
    @SerializedName("user_token")
    @Expose
    private String userToken;
    @SerializedName("user_type")
    @Expose
    private String userType;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getPublicMobile() {
        return publicMobile;
    }

    public void setPublicMobile(String publicMobile) {
        this.publicMobile = publicMobile;
    }

    public String getUserBlockName() {
        return userBlockName;
    }

    public void setUserBlockName(String userBlockName) {
        this.userBlockName = userBlockName;
    }

    public String getUserChatId() {
        return userChatId;
    }

    public void setUserChatId(String userChatId) {
        this.userChatId = userChatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
