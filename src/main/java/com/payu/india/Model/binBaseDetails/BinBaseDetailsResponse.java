/*
 * Bundles card information, offer validation details and a string-keyed map of convenience-fee
 * combinations, and moves them through a Parcel. The two objects travel as nested parcelables,
 * while the map is flattened by hand into an entry count followed by key and value pairs, and
 * createFromParcel rebuilds everything in that same order.
 */
package com.payu.india.Model.binBaseDetails;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.payu.india.Model.CardInformation;
import com.payu.india.Model.fetchConvenienceFee.FetchConvFeeCombinations;
import com.payu.india.Model.validateOffer.ValidateOfferDetails;

import java.util.HashMap;
import java.util.Map;

public class BinBaseDetailsResponse implements Parcelable {
    public CardInformation cardInformation;
    public ValidateOfferDetails validateOfferDetails;
    public HashMap<String, FetchConvFeeCombinations> convFeeChargesMap;

    public BinBaseDetailsResponse() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(this.cardInformation, flags);
        dest.writeParcelable(this.validateOfferDetails, flags);
        // The count comes before the pairs so the reader knows how many to take; convFeeChargesMap
        // must be non-null at this point, and an empty map writes just 0.
        dest.writeInt(convFeeChargesMap.size());
        for (Map.Entry<String, FetchConvFeeCombinations> entry : convFeeChargesMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public static final Parcelable.Creator<BinBaseDetailsResponse> CREATOR = new Parcelable.Creator<BinBaseDetailsResponse>() {
        public BinBaseDetailsResponse createFromParcel(Parcel source) {
            BinBaseDetailsResponse response = new BinBaseDetailsResponse();
            response.cardInformation = source.readParcelable(CardInformation.class.getClassLoader());
            response.validateOfferDetails = source.readParcelable(ValidateOfferDetails.class.getClassLoader());
            int size = source.readInt();
            // Sized from the count that was read; a count of 0 gives an empty map rather than
            // null, so a rebuilt response always has a map.
            response.convFeeChargesMap = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                String key = source.readString();
                FetchConvFeeCombinations combinations = source.readParcelable(FetchConvFeeCombinations.class.getClassLoader());
                response.convFeeChargesMap.put(key, combinations);
            }
            return response;
        }

        public BinBaseDetailsResponse[] newArray(int size) {
            return new BinBaseDetailsResponse[size];
        }
    };
}
