// Stand-in for the PayU SDK classes (in.payu:payu-sdk, paymentparamhelper, payu-crash-logger) that the in-tree
// com/payu copy uses and no served version has: the outcome of a PayU call: code, status and message (parcelled as Serializable).
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PostData implements Serializable, Parcelable {
    private int code;
    private String status;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        @Override
        public PostData createFromParcel(Parcel source) {
            return (PostData) source.readSerializable();
        }

        @Override
        public PostData[] newArray(int size) {
            return new PostData[size];
        }
    };
}
