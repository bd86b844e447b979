/*
 * Describes one charge with an identifier, a name, a rule id and two double amounts for base fee
 * and tax, copied field by field through a Parcel.
 */
package com.payu.india.Model.fetchConvenienceFee;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Charges implements Parcelable {
    public String chargeUuid;
    public String chargeName;
    public double baseFee;
    public double taxAmount;
    public String ruleId;

    public Charges() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.chargeUuid);
        dest.writeString(this.chargeName);
        // The two doubles sit between the strings; createFromParcel reads them at the same
        // positions, or every later field would shift.
        dest.writeDouble(this.baseFee);
        dest.writeDouble(this.taxAmount);
        dest.writeString(this.ruleId);
    }

    public static final Parcelable.Creator<Charges> CREATOR = new Parcelable.Creator<Charges>() {
        public Charges createFromParcel(Parcel source) {
            Charges charges = new Charges();
            charges.chargeUuid = source.readString();
            charges.chargeName = source.readString();
            charges.baseFee = source.readDouble();
            charges.taxAmount = source.readDouble();
            charges.ruleId = source.readString();
            return charges;
        }

        public Charges[] newArray(int size) {
            return new Charges[size];
        }
    };
}
