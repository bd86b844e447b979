package com.payu.india.Model.Olw;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Parcelable flags for the OLW SDK: whether an m-pin is set and whether the customer is
 * registered.
 */
public class OlwSDKInfo implements Parcelable {

    /**
     * m-pin set or not
     * true if mPin is set
     * false if mPin is not set
     */
    public boolean isMPinSet;

    /**
     * customer registered or not
     * true if customer is registered
     * false if customer is not registered
     */
    public boolean customerRegistered;

    public OlwSDKInfo() {
    }

    public static final Creator<OlwSDKInfo> CREATOR = new Creator<OlwSDKInfo>() {
        @Override
        public OlwSDKInfo createFromParcel(Parcel in) {
            OlwSDKInfo info = new OlwSDKInfo();
            // Each boolean travels as one byte; any nonzero byte reads as true. Order must match
            // writeToParcel.
            info.isMPinSet = in.readByte() != 0;
            info.customerRegistered = in.readByte() != 0;
            return info;
        }

        @Override
        public OlwSDKInfo[] newArray(int size) {
            return new OlwSDKInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeByte((byte) (isMPinSet ? 1 : 0));
        dest.writeByte((byte) (customerRegistered ? 1 : 0));
    }
}
