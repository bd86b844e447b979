// Stand-in for the PayU SDK classes (in.payu:payu-sdk, paymentparamhelper, payu-crash-logger) that the in-tree
// com/payu copy uses and no served version has: what PayU knows of a card from its BIN (parcelled as Serializable).
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class CardInformation implements Serializable, Parcelable {
    private String bin;
    private String cardType;
    private String cardCategory;
    private String issuingBank;
    private String pgId;
    private boolean zeroDown;
    private boolean otpOnTheFly;
    private boolean atmPinCard;
    private boolean siSupported;
    private String bankCode;
    private String convenienceFee;
    private String gst;
    private boolean binLevel;
    private boolean isDomestic;

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardCategory(String cardCategory) {
        this.cardCategory = cardCategory;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    public void setZeroDown(boolean zeroDown) {
        this.zeroDown = zeroDown;
    }

    public void setOtpOnTheFly(boolean otpOnTheFly) {
        this.otpOnTheFly = otpOnTheFly;
    }

    public void setAtmPinCard(boolean atmPinCard) {
        this.atmPinCard = atmPinCard;
    }

    public void setSiSupported(boolean siSupported) {
        this.siSupported = siSupported;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public void setBinLevel(boolean binLevel) {
        this.binLevel = binLevel;
    }

    public void setIsDomestic(boolean isDomestic) {
        this.isDomestic = isDomestic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<CardInformation> CREATOR = new Creator<CardInformation>() {
        @Override
        public CardInformation createFromParcel(Parcel source) {
            return (CardInformation) source.readSerializable();
        }

        @Override
        public CardInformation[] newArray(int size) {
            return new CardInformation[size];
        }
    };
}
