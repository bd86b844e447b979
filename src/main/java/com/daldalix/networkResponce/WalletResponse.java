/*
 * Gson target for a wallet statement: the available balance, a message and a list of transactions.
 * Each transaction carries display strings for balance, credit and debit, a raw credit amount, a
 * date and a remark. Both classes are Serializable, so the statement can go in a Bundle. There are
 * no setters.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WalletResponse implements Serializable {

    @SerializedName("available_balance")
    @Expose
    private String availableBalance;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("tansaction")
    @Expose
    private List<Tansaction> tansaction;
    @SerializedName("till_msg")
    @Expose
    private String tillMsg;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getStatus() {
        return status;
    }

    public List<Tansaction> getTansaction() {
        return tansaction;
    }

    public String getTillMsg() {
        return tillMsg;
    }

    public static class Tansaction implements Serializable {

        @SerializedName("avl_balance_view")
        @Expose
        private String avlBalanceView;
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        /**
         * creditAmount is the only unformatted amount; debit and balance come only as *View
         * strings.
         */
        @SerializedName("credit_amount")
        @Expose
        private String creditAmount;
        @SerializedName("credit_amount_view")
        @Expose
        private String creditAmountView;
        @SerializedName("debit_amount_view")
        @Expose
        private String debitAmountView;
        @SerializedName("remark")
        @Expose
        private String remark;

        public String getAvlBalanceView() {
            return avlBalanceView;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreditAmount() {
            return creditAmount;
        }

        public String getCreditAmountView() {
            return creditAmountView;
        }

        public String getDebitAmountView() {
            return debitAmountView;
        }

        public String getRemark() {
            return remark;
        }

    }
}
