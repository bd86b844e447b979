/*
 * Carries a user's first name, phone number and email as nullable strings through a Parcel.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayUUserDetails implements Parcelable {
    public String firstName;
    public String phoneNo;
    public String email;

    public PayUUserDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order first name, phone, email must match the reads in createFromParcel, since the
        // strings are stored by position with no names attached.
        dest.writeString(this.firstName);
        dest.writeString(this.phoneNo);
        dest.writeString(this.email);
    }

    public static final Parcelable.Creator<PayUUserDetails> CREATOR = new Creator<PayUUserDetails>() {
        @Override
        public PayUUserDetails createFromParcel(Parcel source) {
            PayUUserDetails payUUserDetails = new PayUUserDetails();
            payUUserDetails.firstName = source.readString();
            payUUserDetails.phoneNo = source.readString();
            payUUserDetails.email = source.readString();
            return payUUserDetails;
        }

        @Override
        public PayUUserDetails[] newArray(int size) {
            return new PayUUserDetails[size];
        }
    };
}
