// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the one-click payment status of the user (a code and a message).
package net.calnero.paytm.nativesdk.dataSource;

import android.os.Parcel;
import android.os.Parcelable;

public class OneClickResponse implements Parcelable {
    private final int statusCode;
    private final String message;

    public OneClickResponse(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(message);
    }

    public static final Creator<OneClickResponse> CREATOR = new Creator<OneClickResponse>() {
        @Override
        public OneClickResponse createFromParcel(Parcel in) {
            return new OneClickResponse(in.readInt(), in.readString());
        }

        @Override
        public OneClickResponse[] newArray(int size) {
            return new OneClickResponse[size];
        }
    };
}
