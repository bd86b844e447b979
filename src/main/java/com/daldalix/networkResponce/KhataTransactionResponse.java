/*
 * Gson target for one customer's khata ledger: due state, balance and date, a payment reminder
 * text, a status, a view message and the tansaction list. Each Tansaction row carries credit and
 * debit amounts, dates, a remark, an active status and its own bill_photo list of BillPhoto
 * entries, so the data nests three levels deep. Every nested class is Serializable so the whole
 * reply can be written through Java serialization.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class KhataTransactionResponse implements Serializable {

    /**
     * A missing due key leaves false, which cannot be told apart from an explicit false.
     */
    @SerializedName("due")
    @Expose
    private boolean due;
    /**
     * The key due_blanace must stay spelled exactly so; only the Java name is free to change.
     */
    @SerializedName("due_blanace")
    @Expose
    private String dueBlanace;
    @SerializedName("due_date")
    @Expose
    private String dueDate;
    @SerializedName("payment_reminder_msg")
    @Expose
    private String paymentReminderMsg;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("tansaction")
    @Expose
    private List<Tansaction> tansaction;
    @SerializedName("view_msg")
    @Expose
    private String viewMsg;

    public boolean isDue() {
        return due;
    }

    public String getDueBlanace() {
        return dueBlanace;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getPaymentReminderMsg() {
        return paymentReminderMsg;
    }

    public String getStatus() {
        return status;
    }

    public List<Tansaction> getTansaction() {
        return tansaction;
    }

    public String getViewMsg() {
        return viewMsg;
    }

    /**
     * Declared before Tansaction but used only as the element type of Tansaction.billPhoto.
     */
    public static class BillPhoto implements Serializable {

        @SerializedName("bill_photo")
        @Expose
        private String billPhoto;
        @SerializedName("finbook_bill_photo_id")
        @Expose
        private String finbookBillPhotoId;

        public String getBillPhoto() {
            return billPhoto;
        }

        public String getFinbookBillPhotoId() {
            return finbookBillPhotoId;
        }

    }

    public static class Tansaction implements Serializable {

        /**
         * A String, so compare it with equals rather than ==, since Gson builds a new String for
         * each parsed value.
         */
        @SerializedName("active_status")
        @Expose
        private String activeStatus;
        /**
         * Null, not empty, when a row has no bill_photo key, so iterating it needs a null check.
         */
        @SerializedName("bill_photo")
        @Expose
        private List<BillPhoto> billPhoto;
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("credit_amount")
        @Expose
        private String creditAmount;
        @SerializedName("debit_amount")
        @Expose
        private String debitAmount;
        @SerializedName("deleted_date")
        @Expose
        private String deleted_date;
        @SerializedName("finbook_passbook_id")
        @Expose
        private String finbookPassbookId;
        @SerializedName("msg_date_view")
        @Expose
        private String msgDateView;
        @SerializedName("remark")
        @Expose
        private String remark;

        public String getActiveStatus() {
            return activeStatus;
        }

        public List<BillPhoto> getBillPhoto() {
            return billPhoto;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreditAmount() {
            return creditAmount;
        }

        public String getDebitAmount() {
            return debitAmount;
        }

        public String getDeleted_date() {
            return deleted_date;
        }

        public String getFinbookPassbookId() {
            return finbookPassbookId;
        }

        public String getMsgDateView() {
            return msgDateView;
        }

        public String getRemark() {
            return remark;
        }

    }
}
