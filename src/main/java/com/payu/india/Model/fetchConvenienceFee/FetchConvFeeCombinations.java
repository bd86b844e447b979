/*
 * Groups a list of Charges under a combination identifier, a key and a request id, and carries
 * them through a Parcel. The three strings go first, then the charge list as a typed list rebuilt
 * with the Charges creator.
 */
package com.payu.india.Model.fetchConvenienceFee;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class FetchConvFeeCombinations implements Parcelable {
    public String combinationUUID;
    public String combinationKey;
    public String requestUuid;
    public ArrayList<Charges> charges;

    public FetchConvFeeCombinations() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.combinationUUID);
        dest.writeString(this.combinationKey);
        dest.writeString(this.requestUuid);
        // writeTypedList stores the element count and then each Charges through its own
        // writeToParcel; a null list is stored as count -1 and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.charges);
    }

    public static final Parcelable.Creator<FetchConvFeeCombinations> CREATOR = new Parcelable.Creator<FetchConvFeeCombinations>() {
        public FetchConvFeeCombinations createFromParcel(Parcel source) {
            FetchConvFeeCombinations combinations = new FetchConvFeeCombinations();
            combinations.combinationUUID = source.readString();
            combinations.combinationKey = source.readString();
            combinations.requestUuid = source.readString();
            combinations.charges = source.createTypedArrayList(Charges.CREATOR);
            return combinations;
        }

        public FetchConvFeeCombinations[] newArray(int size) {
            return new FetchConvFeeCombinations[size];
        }
    };
}
