/*
 * Gson target for a khata report: a tansaction list of dated credit and debit rows, each naming a
 * customer, plus total credit and total debit as strings. Its nested Tansaction is a different
 * class from KhataTransactionResponse.Tansaction despite the same simple name, so imports must
 * pick the right one.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class KhataReportResponse implements Serializable {

    /**
     * The JSON key is tansaction letter for letter; the Java field can be renamed freely as long
     * as this annotation keeps that key.
     */
    @SerializedName("tansaction")
    @Expose
    private List<Tansaction> tansaction;
    @SerializedName("total_credit_amount")
    @Expose
    private String totalCreditAmount;
    @SerializedName("total_debit_amount")
    @Expose
    private String totalDebitAmount;

    public List<Tansaction> getTansaction() {
        return tansaction;
    }

    public String getTotalCreditAmount() {
        return totalCreditAmount;
    }

    public String getTotalDebitAmount() {
        return totalDebitAmount;
    }

    public static class Tansaction implements Serializable {

        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("credit_amount")
        @Expose
        private String creditAmount;
        @SerializedName("customer_name")
        @Expose
        private String customerName;
        @SerializedName("debit_amount")
        @Expose
        private String debitAmount;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreditAmount() {
            return creditAmount;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDebitAmount() {
            return debitAmount;
        }

    }
}
