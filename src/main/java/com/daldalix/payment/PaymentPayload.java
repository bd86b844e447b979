/*
 * Collects every field any kind of payment might need in one flat, mutable bean. A screen sets
 * only the fields its kind uses; the rest stay null, or false for useWalletBalance. Values are
 * stored exactly as given, with no checks, copies or conversions, so amounts stay text until a
 * reader parses them. No serialVersionUID is declared, so Java computes one from the class's
 * shape, and adding, renaming or removing fields or non-private methods changes it; data written
 * by an earlier shape can no longer be read back.
 */
package com.daldalix.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a payment screen hands to the payment flow (PaymentFetchDataActivity and the gateway
 * screens) as the "paymentPayload" extra: what is paid for, the amounts, and the gateway's keys.
 * The discount, transaction amount and wallet amount are read under shorter names too.
 */
public class PaymentPayload implements Serializable {

    /**
     * Public as well as settable, so code can read or assign the field directly. Both this route
     * and the setter hold the caller's list itself, so later changes to that list show up here.
     */
    public ArrayList<String> fileDocAgreePath;
    /**
     * A separate list from fileDocAgreePath; the two are set and read independently.
     */
    public ArrayList<String> fileDocumentAgreePath;
    private String advocate_code;
    private String bookedDate;
    private String bookingEndTimeDays;
    /**
     * Declared as List, but serialization writes the stored instance, so it must itself be
     * Serializable. An ArrayList is; a non-serializable List makes writing the payload fail with
     * NotSerializableException.
     */
    private List<String> bookingSelectedIds;
    private String bookingStartTimeDays;
    private String customAmount;
    private String email;
    private String enc_request;
    private String eventDayId;
    private String eventId;
    private String facilityId;
    private String facilityName;
    private String facilityType;
    /**
     * The spelling is shared by the field, getJoiingDate and setJoiingDate, so a rename must
     * change all three together.
     */
    private String joiingDate;
    /**
     * This class has a getter for this field but no setter, so nothing here assigns it; it reads
     * null unless a serialized copy carried a value.
     */
    private String maintenanceAmount;
    private String merchant_id;
    private String merchant_key;
    private String month;
    private String old_member;
    private String old_membership_number;
    private String orderId;
    private String pacakgeAmount;
    private String pacakgeId;
    /**
     * One of several separate amount fields. Nothing here sums or ties them together: with
     * paymentAmount "100" and paymentDiscountAmount "10", getPaymentAmount still returns "100".
     */
    private String paymentAmount;
    private String paymentBalanceSheetId;
    private String paymentBillId;
    private String paymentDesc;
    /**
     * Read by both getPaymentDiscount and getPaymentDiscountAmount, which return the same value.
     * setPaymentDiscountAmount is the only way to change it and changes both.
     */
    private String paymentDiscountAmount;
    private String paymentFor;
    private String paymentForName;
    private String paymentLateFee;
    private String paymentMaintenanceId;
    private String paymentReceivedBillId;
    private String paymentReceivedMaintenanceId;
    /**
     * Also returned by getTransactionAmount. setPaymentTransactionsAmount is the single setter
     * behind both names.
     */
    private String paymentTransactionsAmount;
    private String paymentTypeFor;
    private String payment_getway_master_id;
    private String penaltyId;
    private String person;
    private String pincode;
    private String professional_type;
    private String professional_type_other;
    private String refer_type;
    private String refer_type_id;
    private String refer_type_other;
    private String refer_user_id;
    private String salt_key;
    private String sanad_date;
    /**
     * Kept apart from the amounts; no total that includes it is computed here.
     */
    private String transaction_charges;
    private String transectionId;
    /**
     * Like userName, this field has a getter and no setter in this class.
     */
    private String upi_id;
    private String userName;
    /**
     * Not the same field as paymentWalletAmount, which getWalletAmount returns.
     * setWalletAmountUsed and setPaymentWalletAmount fill different fields, and neither updates
     * the other.
     */
    private String walletAmountUsed;
    /**
     * A primitive, so it reads false until setUseWalletBalance(true) is called.
     */
    private boolean useWalletBalance;
    /**
     * From here through totalGuest, fields have setters but no getters in this class. Their values
     * leave the object only through serialization or direct field access by reflection.
     */
    private String facilityAmount;
    private String gst_name;
    private String gst_no;
    private String paymentReceivedId;
    private String paymentWalletAmount;
    private String totalAdult;
    private String totalChild;
    private String totalGuest;

    public String getAdvocate_code() {
        return advocate_code;
    }

    public void setAdvocate_code(String advocate_code) {
        this.advocate_code = advocate_code;
    }

    public String getBookedDate() {
        return bookedDate;
    }

    public void setBookedDate(String bookedDate) {
        this.bookedDate = bookedDate;
    }

    public String getBookingEndTimeDays() {
        return bookingEndTimeDays;
    }

    public void setBookingEndTimeDays(String bookingEndTimeDays) {
        this.bookingEndTimeDays = bookingEndTimeDays;
    }

    public List<String> getBookingSelectedIds() {
        return bookingSelectedIds;
    }

    /**
     * Keeps the caller's list instance, not a copy, so later changes made through that reference
     * appear here too.
     */
    public void setBookingSelectedIds(List<String> bookingSelectedIds) {
        this.bookingSelectedIds = bookingSelectedIds;
    }

    public String getBookingStartTimeDays() {
        return bookingStartTimeDays;
    }

    public void setBookingStartTimeDays(String bookingStartTimeDays) {
        this.bookingStartTimeDays = bookingStartTimeDays;
    }

    public String getCustomAmount() {
        return customAmount;
    }

    public void setCustomAmount(String customAmount) {
        this.customAmount = customAmount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnc_request() {
        return enc_request;
    }

    public void setEnc_request(String enc_request) {
        this.enc_request = enc_request;
    }

    public String getEventDayId() {
        return eventDayId;
    }

    public void setEventDayId(String eventDayId) {
        this.eventDayId = eventDayId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getFacilityType() {
        return facilityType;
    }

    public void setFacilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    public String getJoiingDate() {
        return joiingDate;
    }

    public void setJoiingDate(String joiingDate) {
        this.joiingDate = joiingDate;
    }

    public String getMaintenanceAmount() {
        return maintenanceAmount;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_key() {
        return merchant_key;
    }

    public void setMerchant_key(String merchant_key) {
        this.merchant_key = merchant_key;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getOld_member() {
        return old_member;
    }

    public void setOld_member(String old_member) {
        this.old_member = old_member;
    }

    public String getOld_membership_number() {
        return old_membership_number;
    }

    public void setOld_membership_number(String old_membership_number) {
        this.old_membership_number = old_membership_number;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPacakgeAmount() {
        return pacakgeAmount;
    }

    public void setPacakgeAmount(String pacakgeAmount) {
        this.pacakgeAmount = pacakgeAmount;
    }

    public String getPacakgeId() {
        return pacakgeId;
    }

    public void setPacakgeId(String pacakgeId) {
        this.pacakgeId = pacakgeId;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * Stored as text with no parsing. Values such as "", "abc" or null are kept as given, and any
     * NumberFormatException appears only where a reader parses them.
     */
    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentBalanceSheetId() {
        return paymentBalanceSheetId;
    }

    public void setPaymentBalanceSheetId(String paymentBalanceSheetId) {
        this.paymentBalanceSheetId = paymentBalanceSheetId;
    }

    public String getPaymentBillId() {
        return paymentBillId;
    }

    public void setPaymentBillId(String paymentBillId) {
        this.paymentBillId = paymentBillId;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    /**
     * Same field as getPaymentDiscountAmount, returned under a shorter name.
     */
    public String getPaymentDiscount() {
        return paymentDiscountAmount;
    }

    public String getPaymentDiscountAmount() {
        return paymentDiscountAmount;
    }

    public void setPaymentDiscountAmount(String paymentDiscountAmount) {
        this.paymentDiscountAmount = paymentDiscountAmount;
    }

    public String getPaymentFor() {
        return paymentFor;
    }

    public void setPaymentFor(String paymentFor) {
        this.paymentFor = paymentFor;
    }

    public String getPaymentForName() {
        return paymentForName;
    }

    public void setPaymentForName(String paymentForName) {
        this.paymentForName = paymentForName;
    }

    public String getPaymentLateFee() {
        return paymentLateFee;
    }

    public void setPaymentLateFee(String paymentLateFee) {
        this.paymentLateFee = paymentLateFee;
    }

    public String getPaymentMaintenanceId() {
        return paymentMaintenanceId;
    }

    public void setPaymentMaintenanceId(String paymentMaintenanceId) {
        this.paymentMaintenanceId = paymentMaintenanceId;
    }

    public String getPaymentReceivedBillId() {
        return paymentReceivedBillId;
    }

    public void setPaymentReceivedBillId(String paymentReceivedBillId) {
        this.paymentReceivedBillId = paymentReceivedBillId;
    }

    public String getPaymentReceivedMaintenanceId() {
        return paymentReceivedMaintenanceId;
    }

    public void setPaymentReceivedMaintenanceId(String paymentReceivedMaintenanceId) {
        this.paymentReceivedMaintenanceId = paymentReceivedMaintenanceId;
    }

    public String getPaymentTransactionsAmount() {
        return paymentTransactionsAmount;
    }

    public void setPaymentTransactionsAmount(String paymentTransactionsAmount) {
        this.paymentTransactionsAmount = paymentTransactionsAmount;
    }

    public String getPaymentTypeFor() {
        return paymentTypeFor;
    }

    public void setPaymentTypeFor(String paymentTypeFor) {
        this.paymentTypeFor = paymentTypeFor;
    }

    public String getPayment_getway_master_id() {
        return payment_getway_master_id;
    }

    public void setPayment_getway_master_id(String payment_getway_master_id) {
        this.payment_getway_master_id = payment_getway_master_id;
    }

    public String getPenaltyId() {
        return penaltyId;
    }

    public void setPenaltyId(String penaltyId) {
        this.penaltyId = penaltyId;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getProfessional_type() {
        return professional_type;
    }

    public void setProfessional_type(String professional_type) {
        this.professional_type = professional_type;
    }

    public String getProfessional_type_other() {
        return professional_type_other;
    }

    public void setProfessional_type_other(String professional_type_other) {
        this.professional_type_other = professional_type_other;
    }

    public String getRefer_type() {
        return refer_type;
    }

    public void setRefer_type(String refer_type) {
        this.refer_type = refer_type;
    }

    public String getRefer_type_id() {
        return refer_type_id;
    }

    public void setRefer_type_id(String refer_type_id) {
        this.refer_type_id = refer_type_id;
    }

    public String getRefer_type_other() {
        return refer_type_other;
    }

    public void setRefer_type_other(String refer_type_other) {
        this.refer_type_other = refer_type_other;
    }

    public String getRefer_user_id() {
        return refer_user_id;
    }

    public void setRefer_user_id(String refer_user_id) {
        this.refer_user_id = refer_user_id;
    }

    public String getSalt_key() {
        return salt_key;
    }

    public void setSalt_key(String salt_key) {
        this.salt_key = salt_key;
    }

    public String getSanad_date() {
        return sanad_date;
    }

    public void setSanad_date(String sanad_date) {
        this.sanad_date = sanad_date;
    }

    /**
     * Same field as getPaymentTransactionsAmount, returned under a shorter name.
     */
    public String getTransactionAmount() {
        return paymentTransactionsAmount;
    }

    public String getTransaction_charges() {
        return transaction_charges;
    }

    public void setTransaction_charges(String transaction_charges) {
        this.transaction_charges = transaction_charges;
    }

    public String getTransectionId() {
        return transectionId;
    }

    public void setTransectionId(String transectionId) {
        this.transectionId = transectionId;
    }

    public String getUpi_id() {
        return upi_id;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns paymentWalletAmount, which setPaymentWalletAmount fills, not walletAmountUsed.
     */
    public String getWalletAmount() {
        return paymentWalletAmount;
    }

    public String getWalletAmountUsed() {
        return walletAmountUsed;
    }

    public void setWalletAmountUsed(String walletAmountUsed) {
        this.walletAmountUsed = walletAmountUsed;
    }

    public boolean isUseWalletBalance() {
        return useWalletBalance;
    }

    public void setUseWalletBalance(boolean useWalletBalance) {
        this.useWalletBalance = useWalletBalance;
    }

    public void setFacilityAmount(String facilityAmount) {
        this.facilityAmount = facilityAmount;
    }

    /**
     * Stores the reference as given. The public field can also be assigned directly, which
     * bypasses this setter.
     */
    public void setFileDocAgreePath(ArrayList<String> fileDocAgreePath) {
        this.fileDocAgreePath = fileDocAgreePath;
    }

    public void setFileDocumentAgreePath(ArrayList<String> fileDocumentAgreePath) {
        this.fileDocumentAgreePath = fileDocumentAgreePath;
    }

    public void setGst_name(String gst_name) {
        this.gst_name = gst_name;
    }

    public void setGst_no(String gst_no) {
        this.gst_no = gst_no;
    }

    public void setPaymentReceivedId(String paymentReceivedId) {
        this.paymentReceivedId = paymentReceivedId;
    }

    /**
     * Fills the field that getWalletAmount reads; walletAmountUsed is unaffected.
     */
    public void setPaymentWalletAmount(String paymentWalletAmount) {
        this.paymentWalletAmount = paymentWalletAmount;
    }

    public void setTotalAdult(String totalAdult) {
        this.totalAdult = totalAdult;
    }

    public void setTotalChild(String totalChild) {
        this.totalChild = totalChild;
    }

    public void setTotalGuest(String totalGuest) {
        this.totalGuest = totalGuest;
    }

}
