/*
 * Holds convenience-fee combinations keyed by string and passes the whole map through a Parcel
 * with the generic map helpers.
 */
package com.payu.india.Model.fetchConvenienceFee;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class FetchConvFeeResponse implements Parcelable {
    public HashMap<String, FetchConvFeeCombinations> convFeeChargesMap;

    public FetchConvFeeResponse() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The map is written entry by entry, with values written as parcelables.
        dest.writeMap(convFeeChargesMap);
    }

    public static final Parcelable.Creator<FetchConvFeeResponse> CREATOR = new Parcelable.Creator<FetchConvFeeResponse>() {
        public FetchConvFeeResponse createFromParcel(Parcel source) {
            FetchConvFeeResponse fetchConvFeeResponse = new FetchConvFeeResponse();
            // The FetchConvFeeCombinations loader lets the parcelable values be resolved;
            // readHashMap returns a raw map, so the cast checks no key or value types, and a null
            // map, written as count -1, reads back as null.
            fetchConvFeeResponse.convFeeChargesMap = (HashMap<String, FetchConvFeeCombinations>) source.readHashMap(FetchConvFeeCombinations.class.getClassLoader());
            return fetchConvFeeResponse;
        }

        public FetchConvFeeResponse[] newArray(int size) {
            return new FetchConvFeeResponse[size];
        }
    };
}
