/*
 * Holds payment-related display data: a company logo, a deu_penalty value, an icard_qr_code value
 * and a status, all strings parsed by Gson. The penalty comes as text, so it needs parsing before
 * any arithmetic.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPaymentData {

    @SerializedName("company_logo")
    @Expose
    private String companyLogo;
    @SerializedName("deu_penalty")
    @Expose
    private String deu_penalty;
    @SerializedName("icard_qr_code")
    @Expose
    private String icardQrCode;
    @SerializedName("status")
    @Expose
    private String status;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getDeu_penalty() {
        return deu_penalty;
    }

    public String getIcardQrCode() {
        return icardQrCode;
    }

    public String getStatus() {
        return status;
    }

}
