/*
 * Holds the fields of an m-pin set response and copies them to and from a Parcel. createFromParcel
 * reads the fields in exactly the order writeToParcel writes them, because a Parcel keeps values
 * by position only, so adding or moving a field means changing both methods together. Every field
 * is a nullable String except messageCode, a nullable Integer that travels behind a one-byte
 * presence flag.
 */
package com.payu.india.Model.Olw;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SetMpinResponse implements Parcelable {

    public String responseDateTime ;
    public String clientTxnId ;
    public String mpinExpiryTime ;
    public Integer messageCode ;
    public String tokenExpiryTime ;
    public String responseMessage ;
    public String deviceId ;
    public String responseCode ;
    public String token ;

    public static final Creator<SetMpinResponse> CREATOR = new Creator<SetMpinResponse>() {
        public SetMpinResponse createFromParcel(Parcel source) {

            SetMpinResponse response = new SetMpinResponse();
            response.responseDateTime = source.readString();
            response.clientTxnId = source.readString();
            response.mpinExpiryTime = source.readString();
            // A zero flag means writeToParcel saw a null messageCode and wrote no int after the
            // flag, so no int is read here.
            if (source.readByte() == 0) {
                response.messageCode = null;
            } else {
                response.messageCode = source.readInt();
            }
            response.tokenExpiryTime = source.readString();
            response.responseMessage = source.readString();
            response.deviceId = source.readString();
            response.responseCode = source.readString();
            response.token = source.readString();
            return response;
        }

        public SetMpinResponse[] newArray(int size) {
            return new SetMpinResponse[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(responseDateTime);
        dest.writeString(clientTxnId);
        dest.writeString(mpinExpiryTime);
        // A Parcel int cannot carry null, so flag 0 marks absence; for example, messageCode 200 is
        // written as byte 1 followed by int 200.
        if (messageCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(messageCode);
        }
        dest.writeString(tokenExpiryTime);
        dest.writeString(responseMessage);
        dest.writeString(deviceId);
        dest.writeString(responseCode);
        dest.writeString(token);
    }
}
