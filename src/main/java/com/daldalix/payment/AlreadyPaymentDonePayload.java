/*
 * Holds ids, amounts and flags for one payment request as plain strings and booleans, covering
 * bill, maintenance, penalty and balance-sheet references. Being Serializable, it can be put in an
 * Intent extra or Bundle and read back as a copy on the other side.
 */
package com.daldalix.payment;

import java.io.Serializable;

public class AlreadyPaymentDonePayload implements Serializable {

    /**
     * Every string field starts as the empty string, so getters return "" rather than null unless
     * a setter is given null; test isEmpty() rather than null to detect an unset value.
     */
    private String balanceSheetId = "";
    private String maintenanceId = "";
    private String receivedMaintenanceId = "";
    private String billMasterId = "";
    private String receivedBillId = "";
    private String requestType = "";
    /**
     * Amounts are kept as text, and nothing here parses transactionAmount or compares it with
     * minimumAmount, so a caller must parse both before checking one against the other.
     */
    private String transactionAmount = "";
    private String penaltyId = "";
    /**
     * Both flags default to false; setMaintenance and setCustomAmount write them, and
     * isMaintenance and isCustomAmount read them, following bean naming for boolean properties.
     */
    private boolean isMaintenance = false;
    private boolean isCustomAmount = false;
    private String minimumAmount = "";
    /**
     * penaltyDate is a free string with no format enforced here.
     */
    private String penaltyDate = "";
    private String paidFor = "";

    public String getBalanceSheetId() {
        return balanceSheetId;
    }

    public String getBillMasterId() {
        return billMasterId;
    }

    public String getMaintenanceId() {
        return maintenanceId;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public String getPaidFor() {
        return paidFor;
    }

    public String getPenaltyDate() {
        return penaltyDate;
    }

    public String getPenaltyId() {
        return penaltyId;
    }

    public String getReceivedBillId() {
        return receivedBillId;
    }

    public String getReceivedMaintenanceId() {
        return receivedMaintenanceId;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public boolean isCustomAmount() {
        return isCustomAmount;
    }

    public boolean isMaintenance() {
        return isMaintenance;
    }

    public void setBalanceSheetId(String balanceSheetId) {
        this.balanceSheetId = balanceSheetId;
    }

    public void setBillMasterId(String billMasterId) {
        this.billMasterId = billMasterId;
    }

    public void setCustomAmount(boolean customAmount) {
        isCustomAmount = customAmount;
    }

    public void setMaintenance(boolean maintenance) {
        isMaintenance = maintenance;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public void setPaidFor(String paidFor) {
        this.paidFor = paidFor;
    }

    public void setPenaltyDate(String penaltyDate) {
        this.penaltyDate = penaltyDate;
    }

    public void setPenaltyId(String penaltyId) {
        this.penaltyId = penaltyId;
    }

    public void setReceivedBillId(String receivedBillId) {
        this.receivedBillId = receivedBillId;
    }

    public void setReceivedMaintenanceId(String receivedMaintenanceId) {
        this.receivedMaintenanceId = receivedMaintenanceId;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
