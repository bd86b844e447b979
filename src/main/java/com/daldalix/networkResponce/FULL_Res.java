/*
 * Holds two strings read from the uppercase keys "ORDERID" and "TXNTOKEN"; the getter names follow
 * the keys while the fields use camel case.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FULL_Res {

    @SerializedName("ORDERID")
    @Expose
    private String orderId;
    @SerializedName("TXNTOKEN")
    @Expose
    private String txnToken;

    public String getORDERID() {
        return orderId;
    }

    public String getTXNTOKEN() {
        return txnToken;
    }

}
