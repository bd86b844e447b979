/*
 * Parcelable wrapper holding only a PostData, which is written and read back as one nested
 * parcelable.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class V2ApiResponse implements Parcelable {

    public PostData postData;

    public V2ApiResponse() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(this.postData, flags);
    }

    public static final Creator<V2ApiResponse> CREATOR = new Creator<V2ApiResponse>() {
        public V2ApiResponse createFromParcel(Parcel source) {
            V2ApiResponse apiResponse = new V2ApiResponse();
            // PostData's own class loader is passed so the nested object's class can be found when
            // the parcel is read back.
            apiResponse.postData = source.readParcelable(PostData.class.getClassLoader());
            return apiResponse;
        }

        public V2ApiResponse[] newArray(int size) {
            return new V2ApiResponse[size];
        }
    };
}
