/*
 * Wraps a request's PostData, a response of any Parcelable type and an integer status, and moves
 * all three through a Parcel. writeToParcel stores the response's runtime class name ahead of the
 * fields so that createFromParcel can load that class first and use its loader to rebuild the
 * response.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ApiResponse<T> implements Parcelable {
    public PostData postData;
    public Parcelable payuResponse;
    public int status;

    public ApiResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // payuResponse must be non-null here, since its class name is read off it and written
        // before any field.
        dest.writeString(payuResponse.getClass().getName());
        dest.writeParcelable(postData, flags);
        dest.writeParcelable(payuResponse, flags);
        dest.writeInt(status);
    }

    public static final Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {
        @SuppressWarnings("unchecked")
        @Override
        public ApiResponse createFromParcel(Parcel source) {

            try {
                String response = source.readString();
                Class<?> responseClass = Class.forName(response);

                ApiResponse apiResponse = new ApiResponse();
                apiResponse.postData = source.readParcelable(PostData.class.getClassLoader());
                // Uses the loader of the class named at the head of the parcel, so the response
                // type named there can be resolved.
                apiResponse.payuResponse = source.readParcelable(responseClass.getClassLoader());
                apiResponse.status = source.readInt();
                return apiResponse;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };
}
