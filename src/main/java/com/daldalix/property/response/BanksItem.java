/*
 * Gson model with getters only; bank_name and bank_logo fill the fields, which stay null when the
 * reply omits them.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A bank that finances a property: its name and logo.
 */
public class BanksItem implements Serializable {
    @Expose
    @SerializedName("bank_name")
    private String bankName;
    @Expose
    @SerializedName("bank_logo")
    private String bankLogo;

    public String getBankName() {
        return bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }
}
