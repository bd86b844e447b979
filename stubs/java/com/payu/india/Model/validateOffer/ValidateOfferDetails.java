// Stand-in for the PayU India SDK (in.payu:payu-sdk), whose only served version (5.4.0) lacks the classes
// the in-tree com/payu copy calls: the result of validating offers for a payment: the amount, the
// discounts, the offers (per order and per item) and why validation failed, if it did.
package com.payu.india.Model.validateOffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.india.Model.ValidateOfferInfo;

import java.util.ArrayList;

public class ValidateOfferDetails implements Parcelable {
    private double amount;
    private boolean valid;
    private double skuCashbackDiscount;
    private double skuInstantDiscount;
    private double skuDiscountedAmount;
    private String failureReason;
    private boolean autoApply;
    private ArrayList<ValidateOfferInfo> validateOfferInfoList;
    private ArrayList<SKUOfferDetails> skuOfferDetailsList;

    public ValidateOfferDetails() {
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setSkuCashbackDiscount(double skuCashbackDiscount) {
        this.skuCashbackDiscount = skuCashbackDiscount;
    }

    public void setSkuInstantDiscount(double skuInstantDiscount) {
        this.skuInstantDiscount = skuInstantDiscount;
    }

    public void setSkuDiscountedAmount(double skuDiscountedAmount) {
        this.skuDiscountedAmount = skuDiscountedAmount;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public void setAutoApply(boolean autoApply) {
        this.autoApply = autoApply;
    }

    public void setValidateOfferInfoList(ArrayList<ValidateOfferInfo> validateOfferInfoList) {
        this.validateOfferInfoList = validateOfferInfoList;
    }

    public void setSkuOfferDetailsList(ArrayList<SKUOfferDetails> skuOfferDetailsList) {
        this.skuOfferDetailsList = skuOfferDetailsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeDouble(skuCashbackDiscount);
        dest.writeDouble(skuInstantDiscount);
        dest.writeDouble(skuDiscountedAmount);
        dest.writeBooleanArray(new boolean[]{valid, autoApply});
        dest.writeString(failureReason);
        // the offers are Serializable
        dest.writeSerializable(validateOfferInfoList);
        dest.writeSerializable(skuOfferDetailsList);
    }

    public static final Creator<ValidateOfferDetails> CREATOR = new Creator<ValidateOfferDetails>() {
        @SuppressWarnings("unchecked")
        @Override
        public ValidateOfferDetails createFromParcel(Parcel source) {
            ValidateOfferDetails details = new ValidateOfferDetails();
            details.amount = source.readDouble();
            details.skuCashbackDiscount = source.readDouble();
            details.skuInstantDiscount = source.readDouble();
            details.skuDiscountedAmount = source.readDouble();
            boolean[] flags = source.createBooleanArray();
            details.valid = flags[0];
            details.autoApply = flags[1];
            details.failureReason = source.readString();
            details.validateOfferInfoList = (ArrayList<ValidateOfferInfo>) source.readSerializable();
            details.skuOfferDetailsList = (ArrayList<SKUOfferDetails>) source.readSerializable();
            return details;
        }

        @Override
        public ValidateOfferDetails[] newArray(int size) {
            return new ValidateOfferDetails[size];
        }
    };
}
