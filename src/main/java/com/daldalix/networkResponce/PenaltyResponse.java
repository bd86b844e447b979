/*
 * Models a reply listing penalties along with a status string. Each Penalty carries the base
 * amount, a tax breakdown into CGST, SGST and IGST amounts with their display labels, payment
 * flags, an invoice link and photos, all filled by Gson from the keys shown. The outer class and
 * its nested types implement Serializable, so a parsed penalty can be passed on whole. No value is
 * computed or checked here; absent keys give null Strings and lists or false booleans.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PenaltyResponse implements Serializable {

    @SerializedName("penalty")
    @Expose
    private List<Penalty> penalty;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Penalty> getPenalty() {
        return penalty;
    }

    public String getStatus() {
        return status;
    }

    public static class Penalty implements Serializable {

        /**
         * Separate from pay below. The two flags come from different keys, and nothing here
         * enforces a relation between them.
         */
        @SerializedName("already_request")
        @Expose
        private boolean already_request;
        /**
         * The base amount, the tax amounts and penalty_amount_view are all Strings, and no sum of
         * them is formed in this class.
         */
        @SerializedName("amount_without_gst")
        @Expose
        private String amountWithoutGST;
        @SerializedName("balancesheet_id")
        @Expose
        private String balancesheetId;
        @SerializedName("cgst_amount")
        @Expose
        private String cgstAmount;
        @SerializedName("cgst_lbl_view")
        @Expose
        private String cgst_lbl_view;
        @SerializedName("igst_amount")
        @Expose
        private String igstAmount;
        @SerializedName("igst_lbl_view")
        @Expose
        private String igst_lbl_view;
        /**
         * The link text as sent; it is not checked or opened here.
         */
        @SerializedName("invoice_url")
        @Expose
        private String invoiceUrl;
        /**
         * isTaxble and taxbleType are Strings, not a boolean or an enum, so callers compare their
         * text.
         */
        @SerializedName("is_taxble")
        @Expose
        private String isTaxble;
        @SerializedName("paid_status")
        @Expose
        private String paidStatus;
        @SerializedName("pay")
        @Expose
        private boolean pay;
        /**
         * Null when absent; nothing here pairs it with balancesheetId.
         */
        @SerializedName("payment_request_id")
        @Expose
        private String payment_request_id;
        @SerializedName("penalty_amount")
        @Expose
        private String penaltyAmount;
        /**
         * A display form kept next to the raw penaltyAmount; both are read as given.
         */
        @SerializedName("penalty_amount_view")
        @Expose
        private String penaltyAmountView;
        @SerializedName("penalty_date")
        @Expose
        private String penaltyDate;
        @SerializedName("penalty_id")
        @Expose
        private String penaltyId;
        /**
         * A list of PenaltyImg, separate from the single penaltyPhoto String below, although both
         * use a penalty_photo key at their own level.
         */
        @SerializedName("penalty_imgs")
        @Expose
        private List<PenaltyImg> penaltyImgs;
        @SerializedName("penalty_name")
        @Expose
        private String penaltyName;
        @SerializedName("penalty_photo")
        @Expose
        private String penaltyPhoto;
        @SerializedName("sgst_amount")
        @Expose
        private String sgstAmount;
        @SerializedName("sgst_lbl_view")
        @Expose
        private String sgst_lbl_view;
        @SerializedName("taxble_type")
        @Expose
        private String taxbleType;

        public boolean isAlready_request() {
            return already_request;
        }

        public String getAmountWithoutGST() {
            return amountWithoutGST;
        }

        public String getBalancesheetId() {
            return balancesheetId;
        }

        public String getCgstAmount() {
            return cgstAmount;
        }

        public String getCgst_lbl_view() {
            return cgst_lbl_view;
        }

        public String getIgstAmount() {
            return igstAmount;
        }

        public String getIgst_lbl_view() {
            return igst_lbl_view;
        }

        public String getInvoiceUrl() {
            return invoiceUrl;
        }

        public String getIsTaxble() {
            return isTaxble;
        }

        public String getPaidStatus() {
            return paidStatus;
        }

        public boolean isPay() {
            return pay;
        }

        public String getPayment_request_id() {
            return payment_request_id;
        }

        public String getPenaltyAmount() {
            return penaltyAmount;
        }

        public String getPenaltyAmountView() {
            return penaltyAmountView;
        }

        public String getPenaltyDate() {
            return penaltyDate;
        }

        public String getPenaltyId() {
            return penaltyId;
        }

        public List<PenaltyImg> getPenaltyImgs() {
            return penaltyImgs;
        }

        public String getPenaltyName() {
            return penaltyName;
        }

        public String getPenaltyPhoto() {
            return penaltyPhoto;
        }

        public String getSgstAmount() {
            return sgstAmount;
        }

        public String getSgst_lbl_view() {
            return sgst_lbl_view;
        }

        public String getTaxbleType() {
            return taxbleType;
        }

    }

    /**
     * Declared on PenaltyResponse rather than inside Penalty, so it is named
     * PenaltyResponse.PenaltyImg. It holds one photo String.
     */
    public static class PenaltyImg implements Serializable {

        @SerializedName("penalty_photo")
        @Expose
        private String penalty_photo;

        public String getPenalty_photo() {
            return penalty_photo;
        }

    }
}
