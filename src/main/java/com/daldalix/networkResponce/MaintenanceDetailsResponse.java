/*
 * Gson binding for the details of one maintenance bill: amounts, tax parts, discount and late-fee
 * values, payment state, and the receipts already paid against it. Gson writes each private field
 * straight from the JSON key in its @SerializedName, and the getters only return those values, so
 * nothing here computes or checks a total. Unlike the list replies in this package, neither this
 * class nor Receipt implements Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MaintenanceDetailsResponse {

    /**
     * Primitive booleans such as this one read as false when the key is absent, so a missing flag
     * and an explicit false look the same to callers.
     */
    @SerializedName("accept_custom_amount")
    @Expose
    private boolean accept_custom_amount;
    @SerializedName("already_request")
    @Expose
    private boolean already_request;
    /**
     * Money and tax values arrive as strings, not numbers. A caller doing arithmetic on them must
     * parse each one and decide how to treat null or non-numeric text.
     */
    @SerializedName("amount_without_gst")
    @Expose
    private String amountWithoutGst;
    @SerializedName("balancesheet_id")
    @Expose
    private String balancesheetId;
    @SerializedName("cgst_amount")
    @Expose
    private String cgstAmount;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("discount_amount")
    @Expose
    private String discount_amount;
    /**
     * The _view fields are separate JSON keys beside the raw values of similar names. Each is
     * filled only from its own key, and nothing here keeps the two in step, so one can be null
     * while the other is set.
     */
    @SerializedName("discount_amount_view")
    @Expose
    private String discount_amount_view;
    @SerializedName("discount_per")
    @Expose
    private String discount_per;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("gst")
    @Expose
    private String gst;
    @SerializedName("igst_amount")
    @Expose
    private String igstAmount;
    /**
     * isPay is a boolean, while isTaxble below is a String, so a caller must compare the latter as
     * text rather than test it directly.
     */
    @SerializedName("is_pay")
    @Expose
    private boolean isPay;
    @SerializedName("is_taxble")
    @Expose
    private String isTaxble;
    @SerializedName("late_fee_view")
    @Expose
    private String lateFeeView;
    @SerializedName("late_fees")
    @Expose
    private String lateFees;
    @SerializedName("late_fee_applicable_in_maintenace")
    @Expose
    private boolean late_fee_applicable_in_maintenace;
    @SerializedName("late_fees_amount")
    @Expose
    private String late_fees_amount;
    @SerializedName("maintenance_description")
    @Expose
    private String maintenanceDescription;
    @SerializedName("maintenance_id")
    @Expose
    private String maintenanceId;
    @SerializedName("maintenance_name")
    @Expose
    private String maintenanceName;
    @SerializedName("maintenance_late_fees")
    @Expose
    private String maintenance_late_fees;
    @SerializedName("maintence_amount")
    @Expose
    private String maintenceAmount;
    @SerializedName("maintence_amount_after_discount")
    @Expose
    private String maintence_amount_after_discount;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * minimumPaidRequestAmount and minimum_pay_amount are two distinct keys. Each is read
     * independently, so a reply may fill either one, both or neither.
     */
    @SerializedName("minimum_paid_request_amount")
    @Expose
    private String minimumPaidRequestAmount;
    @SerializedName("minimum_pay_amount")
    @Expose
    private String minimum_pay_amount;
    @SerializedName("original_maintenance_amount")
    @Expose
    private String original_maintenance_amount;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    @SerializedName("payment_request_id")
    @Expose
    private String payment_request_id;
    @SerializedName("proforma_invoice_url")
    @Expose
    private String proformaInvoiceUrl;
    /**
     * Null when the key is absent. getReceipt hands back this same list, so edits a caller makes
     * are visible through this object.
     */
    @SerializedName("receipt")
    @Expose
    private List<Receipt> receipt;
    @SerializedName("receive_maintenance_date")
    @Expose
    private String receiveMaintenanceDate;
    @SerializedName("receive_maintenance_id")
    @Expose
    private String receiveMaintenanceId;
    @SerializedName("receive_maintenance_status")
    @Expose
    private String receiveMaintenanceStatus;
    @SerializedName("received_amount")
    @Expose
    private String received_amount;
    @SerializedName("sgst_amount")
    @Expose
    private String sgstAmount;
    /**
     * status and message are plain strings. Nothing in this class turns a failure status into an
     * exception, so callers must inspect them before trusting the other fields.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("taxble_type")
    @Expose
    private String taxbleType;
    @SerializedName("total_payble_amount")
    @Expose
    private String total_payble_amount;
    @SerializedName("total_payble_amount_view")
    @Expose
    private String total_payble_amount_view;
    @SerializedName("your_discount_on_full_amount")
    @Expose
    private String your_discount_on_full_amount;

    public boolean getAccept_custom_amount() {
        return accept_custom_amount;
    }

    public boolean isAlready_request() {
        return already_request;
    }

    public String getAmountWithoutGst() {
        return amountWithoutGst;
    }

    public String getBalancesheetId() {
        return balancesheetId;
    }

    public String getCgstAmount() {
        return cgstAmount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getDiscount_amount_view() {
        return discount_amount_view;
    }

    public String getDiscount_per() {
        return discount_per;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGst() {
        return gst;
    }

    public String getIgstAmount() {
        return igstAmount;
    }

    /**
     * Returns the primitive, so an absent is_pay key gives false, the same as an unpaid bill.
     */
    public boolean getIsPay() {
        return isPay;
    }

    public String getIsTaxble() {
        return isTaxble;
    }

    public String getLateFeeView() {
        return lateFeeView;
    }

    public String getLateFees() {
        return lateFees;
    }

    public boolean isLate_fee_applicable_in_maintenace() {
        return late_fee_applicable_in_maintenace;
    }

    public String getLate_fees_amount() {
        return late_fees_amount;
    }

    public String getMaintenanceDescription() {
        return maintenanceDescription;
    }

    public String getMaintenanceId() {
        return maintenanceId;
    }

    public String getMaintenanceName() {
        return maintenanceName;
    }

    public String getMaintenance_late_fees() {
        return maintenance_late_fees;
    }

    public String getMaintenceAmount() {
        return maintenceAmount;
    }

    public String getMaintence_amount_after_discount() {
        return maintence_amount_after_discount;
    }

    public String getMessage() {
        return message;
    }

    public String getMinimumPaidRequestAmount() {
        return minimumPaidRequestAmount;
    }

    public String getMinimum_pay_amount() {
        return minimum_pay_amount;
    }

    public String getOriginal_maintenance_amount() {
        return original_maintenance_amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPayment_request_id() {
        return payment_request_id;
    }

    public String getProformaInvoiceUrl() {
        return proformaInvoiceUrl;
    }

    public List<Receipt> getReceipt() {
        return receipt;
    }

    public String getReceiveMaintenanceDate() {
        return receiveMaintenanceDate;
    }

    public String getReceiveMaintenanceId() {
        return receiveMaintenanceId;
    }

    public String getReceiveMaintenanceStatus() {
        return receiveMaintenanceStatus;
    }

    public String getReceived_amount() {
        return received_amount;
    }

    public String getSgstAmount() {
        return sgstAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getTaxbleType() {
        return taxbleType;
    }

    public String getTotal_payble_amount() {
        return total_payble_amount;
    }

    public String getTotal_payble_amount_view() {
        return total_payble_amount_view;
    }

    public String getYour_discount_on_full_amount() {
        return your_discount_on_full_amount;
    }

    /** One payment made against the bill. */
    public static class Receipt {

        /**
         * Every Receipt value is a string. A paid total across the receipt list has to be built by
         * the caller, parsing each paidAmount and skipping or rejecting nulls.
         */
        @SerializedName("paid_amount")
        @Expose
        private String paidAmount;
        @SerializedName("paid_date")
        @Expose
        private String paidDate;
        @SerializedName("payment_mode")
        @Expose
        private String paymentMode;
        @SerializedName("receipt_no")
        @Expose
        private String receiptNo;
        @SerializedName("receipt_url")
        @Expose
        private String receiptUrl;

        public String getPaidAmount() {
            return paidAmount;
        }

        public String getPaidDate() {
            return paidDate;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getReceiptNo() {
            return receiptNo;
        }

        public String getReceiptUrl() {
            return receiptUrl;
        }
    }
}
