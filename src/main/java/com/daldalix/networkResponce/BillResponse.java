/*
 * Models a bill reply: a list of Bill entries, a message, paid and remaining bill values, and a
 * status. Each Bill carries amounts, tax parts, readings, dates and flags, plus its own list of
 * LastBill rows, so Gson fills a three-level tree from one body. Nearly every value is a String.
 * The exceptions are the booleans already_request, late_fee_applied, minimum_charge_applied and
 * pay, which are primitives that default to false. Only setBillMasterId and setReceiveBillId can
 * change a Bill after parsing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * There is no serialVersionUID, so the JVM computes one from the fields. Adding a key here changes
 * that id, and copies serialized earlier then fail to load.
 */
public class BillResponse implements Serializable {

    @SerializedName("bill")
    @Expose
    private List<Bill> bill;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The paid and remaining totals arrive as text. Nothing here checks that they agree with the
     * amounts in bill.
     */
    @SerializedName("paid_bill")
    @Expose
    private String paid_bill;
    @SerializedName("remaining_bill")
    @Expose
    private String remaining_bill;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Bill> getBill() {
        return bill;
    }

    public String getMessage() {
        return message;
    }

    public String getPaid_bill() {
        return paid_bill;
    }

    public String getRemaining_bill() {
        return remaining_bill;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One bill entry. It holds raw values such as bill_amount and paybale_amount alongside
     * preformatted *_view strings, and it never derives one from the other.
     */
    public static class Bill implements Serializable {

        @SerializedName("adjustment_note")
        @Expose
        private String adjustment_note;
        /**
         * A missing or null key leaves this primitive false, so a reply without it gives
         * isAlready_request() == false. A JSON string value is read with Boolean.parseBoolean.
         */
        @SerializedName("already_request")
        @Expose
        private boolean already_request;
        /**
         * The *_view fields are ready-made display strings taken straight from the reply.
         * Formatting a raw amount here would duplicate them.
         */
        @SerializedName("amount_without_gst_view")
        @Expose
        private String amount_without_gst_view;
        @SerializedName("balance_sheet_id")
        @Expose
        private String balanceSheetId;
        /**
         * Gson's String adapter accepts JSON numbers, so "bill_amount": 1500.5 is stored as the
         * text "1500.5". Callers must parse it before doing any arithmetic.
         */
        @SerializedName("bill_amount")
        @Expose
        private String billAmount;
        @SerializedName("bill_category_image")
        @Expose
        private String billCategoryImage;
        @SerializedName("bill_category_name")
        @Expose
        private String billCategoryName;
        @SerializedName("bill_description")
        @Expose
        private String billDescription;
        @SerializedName("bill_end_date")
        @Expose
        private String billEndDate;
        /**
         * The key "bill_genrate_date" uses the reply's spelling. The annotation must stay exact,
         * or this field is left null.
         */
        @SerializedName("bill_genrate_date")
        @Expose
        private String billGenrateDate;
        @SerializedName("bill_late_fees")
        @Expose
        private String billLateFees;
        /**
         * This field and receiveBillId are the only writable fields in Bill. setBillMasterId
         * replaces the value on this instance only; each LastBill keeps its own bill_master_id.
         */
        @SerializedName("bill_master_id")
        @Expose
        private String billMasterId;
        @SerializedName("bill_name")
        @Expose
        private String billName;
        @SerializedName("bill_no")
        @Expose
        private String billNo;
        @SerializedName("bill_payment_date")
        @Expose
        private String billPaymentDate;
        @SerializedName("bill_payment_type")
        @Expose
        private String billPaymentType;
        @SerializedName("bill_amount_view")
        @Expose
        private String bill_amount_view;
        /**
         * The cgst, sgst and igst amounts are independent strings. The class neither adds them to
         * the bill amount nor decides which set applies.
         */
        @SerializedName("cgst_amount")
        @Expose
        private String cgstAmount;
        @SerializedName("cgst_lbl_view")
        @Expose
        private String cgst_lbl_view;
        /**
         * Readings and unit counts stay text. current_unit_read, previous_unit_read, previous_unit
         * and no_of_unit are never compared or subtracted here.
         */
        @SerializedName("current_unit_read")
        @Expose
        private String currentUnitRead;
        @SerializedName("discount_amount")
        @Expose
        private String discount_amount;
        @SerializedName("discount_per")
        @Expose
        private String discount_per;
        @SerializedName("fixed_charge")
        @Expose
        private String fixed_charge;
        @SerializedName("fixed_charge_view")
        @Expose
        private String fixed_charge_view;
        @SerializedName("igst_amount")
        @Expose
        private String igstAmount;
        @SerializedName("igst_lbl_view")
        @Expose
        private String igst_lbl_view;
        /**
         * Kept as plain text. Nothing here checks that it forms a usable URL.
         */
        @SerializedName("invoice_url")
        @Expose
        private String invoice_url;
        /**
         * A String despite its flag-like name. Gson stores a JSON true here as the text "true" and
         * a number as its digits.
         */
        @SerializedName("is_taxble")
        @Expose
        private String isTaxble;
        /**
         * Nested history rows that Gson builds as LastBill objects. The list is null, not empty,
         * when the key is absent.
         */
        @SerializedName("last_bill")
        @Expose
        private List<LastBill> lastBill;
        @SerializedName("late_fee_applied")
        @Expose
        private boolean lateFeeApplied;
        /**
         * minimum_paid_request_amount and minimum_charge are unrelated strings here. The class
         * checks neither against paybale_amount.
         */
        @SerializedName("minimum_paid_request_amount")
        @Expose
        private String minimumPaidRequestAmount;
        @SerializedName("minimum_charge")
        @Expose
        private String minimum_charge;
        /**
         * This flag, like late_fee_applied and pay, comes straight from the reply. The class
         * computes none of them from the amounts.
         */
        @SerializedName("minimum_charge_applied")
        @Expose
        private boolean minimum_charge_applied;
        @SerializedName("minimum_charge_message")
        @Expose
        private String minimum_charge_message;
        @SerializedName("no_of_unit")
        @Expose
        private String noOfUnit;
        @SerializedName("offer_message")
        @Expose
        private String offer_message;
        @SerializedName("pay")
        @Expose
        private boolean pay;
        /**
         * The key is spelled "paybale_amount" in the JSON, and the field and getter keep that
         * spelling.
         */
        @SerializedName("paybale_amount")
        @Expose
        private String paybale_amount;
        @SerializedName("paybale_amount_view")
        @Expose
        private String paybale_amount_view;
        @SerializedName("payment_request_id")
        @Expose
        private String payment_request_id;
        /**
         * Dates such as previous_reading_date and unit_reading_date stay raw strings, in whatever
         * format the reply uses.
         */
        @SerializedName("previous_reading_date")
        @Expose
        private String previousReadingDate;
        @SerializedName("previous_unit")
        @Expose
        private String previousUnit;
        @SerializedName("previous_unit_read")
        @Expose
        private String previousUnitRead;
        /**
         * This field has the second setter. Changing it leaves the receive_bill_id values inside
         * lastBill untouched.
         */
        @SerializedName("receive_bill_id")
        @Expose
        private String receiveBillId;
        @SerializedName("receive_bill_receipt_photo")
        @Expose
        private String receiveBillReceiptPhoto;
        @SerializedName("receive_bill_status")
        @Expose
        private String receiveBillStatus;
        @SerializedName("sgst_amount")
        @Expose
        private String sgstAmount;
        @SerializedName("sgst_lbl_view")
        @Expose
        private String sgst_lbl_view;
        @SerializedName("sub_amount_view")
        @Expose
        private String sub_amount_view;
        @SerializedName("taxble_type")
        @Expose
        private String taxbleType;
        @SerializedName("unit_photo")
        @Expose
        private String unitPhoto;
        @SerializedName("unit_price")
        @Expose
        private String unitPrice;
        @SerializedName("unit_reading_date")
        @Expose
        private String unit_reading_date;
        /**
         * user_late_fee and bill_late_fees are separate keys. Which one applies is not decided
         * here.
         */
        @SerializedName("user_late_fee")
        @Expose
        private String user_late_fee;

        public String getAdjustment_note() {
            return adjustment_note;
        }

        /**
         * Boolean getters add the is prefix to the field name as it stands, giving
         * isAlready_request and isMinimum_charge_applied.
         */
        public boolean isAlready_request() {
            return already_request;
        }

        public String getAmount_without_gst_view() {
            return amount_without_gst_view;
        }

        public String getBalanceSheetId() {
            return balanceSheetId;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public String getBillCategoryImage() {
            return billCategoryImage;
        }

        public String getBillCategoryName() {
            return billCategoryName;
        }

        public String getBillDescription() {
            return billDescription;
        }

        public String getBillEndDate() {
            return billEndDate;
        }

        public String getBillGenrateDate() {
            return billGenrateDate;
        }

        public String getBillLateFees() {
            return billLateFees;
        }

        public String getBillMasterId() {
            return billMasterId;
        }

        /**
         * Overwrites the parsed value in place, so any code holding this same Bill sees the
         * change.
         */
        public void setBillMasterId(String billMasterId) {
            this.billMasterId = billMasterId;
        }

        public String getBillName() {
            return billName;
        }

        public String getBillNo() {
            return billNo;
        }

        public String getBillPaymentDate() {
            return billPaymentDate;
        }

        public String getBillPaymentType() {
            return billPaymentType;
        }

        public String getBill_amount_view() {
            return bill_amount_view;
        }

        public String getCgstAmount() {
            return cgstAmount;
        }

        public String getCgst_lbl_view() {
            return cgst_lbl_view;
        }

        public String getCurrentUnitRead() {
            return currentUnitRead;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getDiscount_per() {
            return discount_per;
        }

        public String getFixed_charge() {
            return fixed_charge;
        }

        public String getFixed_charge_view() {
            return fixed_charge_view;
        }

        public String getIgstAmount() {
            return igstAmount;
        }

        public String getIgst_lbl_view() {
            return igst_lbl_view;
        }

        public String getInvoice_url() {
            return invoice_url;
        }

        public String getIsTaxble() {
            return isTaxble;
        }

        public List<LastBill> getLastBill() {
            return lastBill;
        }

        public boolean isLateFeeApplied() {
            return lateFeeApplied;
        }

        public String getMinimumPaidRequestAmount() {
            return minimumPaidRequestAmount;
        }

        public String getMinimum_charge() {
            return minimum_charge;
        }

        public boolean isMinimum_charge_applied() {
            return minimum_charge_applied;
        }

        public String getMinimum_charge_message() {
            return minimum_charge_message;
        }

        public String getNoOfUnit() {
            return noOfUnit;
        }

        public String getOffer_message() {
            return offer_message;
        }

        public boolean isPay() {
            return pay;
        }

        public String getPaybale_amount() {
            return paybale_amount;
        }

        public String getPaybale_amount_view() {
            return paybale_amount_view;
        }

        public String getPayment_request_id() {
            return payment_request_id;
        }

        public String getPreviousReadingDate() {
            return previousReadingDate;
        }

        public String getPreviousUnit() {
            return previousUnit;
        }

        public String getPreviousUnitRead() {
            return previousUnitRead;
        }

        public String getReceiveBillId() {
            return receiveBillId;
        }

        /**
         * Overwrites only this Bill's id. No LastBill row in lastBill is updated to match.
         */
        public void setReceiveBillId(String receiveBillId) {
            this.receiveBillId = receiveBillId;
        }

        public String getReceiveBillReceiptPhoto() {
            return receiveBillReceiptPhoto;
        }

        public String getReceiveBillStatus() {
            return receiveBillStatus;
        }

        public String getSgstAmount() {
            return sgstAmount;
        }

        public String getSgst_lbl_view() {
            return sgst_lbl_view;
        }

        public String getSub_amount_view() {
            return sub_amount_view;
        }

        public String getTaxbleType() {
            return taxbleType;
        }

        public String getUnitPhoto() {
            return unitPhoto;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getUnit_reading_date() {
            return unit_reading_date;
        }

        public String getUser_late_fee() {
            return user_late_fee;
        }

    }

    /**
     * A history row nested under Bill's "last_bill" key. It repeats bill_master_id and
     * receive_bill_id as its own strings, and nothing ties them to the parent Bill's values.
     */
    public static class LastBill implements Serializable {

        @SerializedName("auto_created_date")
        @Expose
        private String autoCreatedDate;
        @SerializedName("bill_amount")
        @Expose
        private String billAmount;
        @SerializedName("bill_master_id")
        @Expose
        private String billMasterId;
        @SerializedName("no_of_unit")
        @Expose
        private String noOfUnit;
        /**
         * pay_status is text, unlike Bill's boolean pay, so the two values are read differently.
         */
        @SerializedName("pay_status")
        @Expose
        private String payStatus;
        @SerializedName("receive_bill_id")
        @Expose
        private String receive_bill_id;

        public String getAutoCreatedDate() {
            return autoCreatedDate;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public String getBillMasterId() {
            return billMasterId;
        }

        public String getNoOfUnit() {
            return noOfUnit;
        }

        public String getPayStatus() {
            return payStatus;
        }

        /**
         * The getter keeps the field's snake_case name, giving getReceive_bill_id rather than a
         * camelCase name.
         */
        public String getReceive_bill_id() {
            return receive_bill_id;
        }

    }
}
