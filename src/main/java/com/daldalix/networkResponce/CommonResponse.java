/*
 * Serves as the shared Gson target for the replies of many calls: every field is optional, and a
 * caller reads only the ones its call sends. The int code falls back to 0 when its key is absent,
 * just as the flags fall back to false, so a missing key and an explicit 0 or false look the same.
 * Getters with key-style names such as getTrx_id read camel-case fields; only the @SerializedName
 * strings decide what Gson fills.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply most calls share: status and message, plus the few values single calls add
 * (an OTP mode, a transaction id, a new reminder id, ...). Absent keys stay null / false.
 */
public class CommonResponse implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * "error" is a boolean while "success" just above is a String, so the two cannot be read the
     * same way.
     */
    @Expose
    @SerializedName("error")
    private boolean error;
    @Expose
    @SerializedName("response_status")
    private boolean responseStatus;
    @Expose
    @SerializedName("response_msg")
    private String responseMsg;
    @Expose
    @SerializedName("is_firebase")
    private boolean isFirebase;
    /**
     * The three OTP flags are separate booleans; a reply can set more than one, and any absent one
     * reads as false.
     */
    @Expose
    @SerializedName("is_voice_otp")
    private boolean voiceOtp;
    @Expose
    @SerializedName("is_email_otp")
    private boolean emailOtp;
    @Expose
    @SerializedName("otp_pop_up")
    private boolean otpPopUp;
    /**
     * "trx_id" and "transection_id" are two separate keys filling two separate fields; one never
     * fills the other.
     */
    @Expose
    @SerializedName("trx_id")
    private String trxId;
    /**
     * Gson matches this key string exactly, so it must stay spelled as written for the field to
     * fill; the Java name can change freely.
     */
    @Expose
    @SerializedName("transection_id")
    private String transectionId;
    @Expose
    @SerializedName("selected_transaction_id")
    private String selectedTransactionId;
    @Expose
    @SerializedName("enc_val")
    private String encVal;
    @Expose
    @SerializedName("qrcode_id")
    private String qrcodeId;
    @Expose
    @SerializedName("reminder_id")
    private String reminderId;
    @Expose
    @SerializedName("available_balance")
    private String availableBalance;
    @Expose
    @SerializedName("profile_pic")
    private String profilePic;
    @Expose
    @SerializedName("status_message")
    private String statusMessage;

    public String getMessage() {
        return message;
    }

    public String getStatus_message() {
        return statusMessage;
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getSuccess() {
        return success;
    }

    public boolean isError() {
        return error;
    }

    public boolean isResponseStatus() {
        return responseStatus;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public boolean isIs_firebase() {
        return isFirebase;
    }

    public boolean isVoiceOtp() {
        return voiceOtp;
    }

    public boolean isEmailOtp() {
        return emailOtp;
    }

    public boolean isOtpPopUp() {
        return otpPopUp;
    }

    public String getTrx_id() {
        return trxId;
    }

    public String getTransection_id() {
        return transectionId;
    }

    /**
     * The one setter here; it stores a value on a reply that has already been parsed.
     */
    public void setSelectedTransactionId(String selectedTransactionId) {
        this.selectedTransactionId = selectedTransactionId;
    }

    public String getEnc_val() {
        return encVal;
    }

    public String getQrcode_id() {
        return qrcodeId;
    }

    public String getReminderId() {
        return reminderId;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
