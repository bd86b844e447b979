/*
 * Models a two-level reply: "balancesheet" is a list of Balancesheet objects, and each holds a
 * list of ReceiveMaintenanceBillMaster rows. Gson walks the nesting by reflection. For example,
 * given {"balancesheet":[{"receive_maintenance_bill_master":[{"type":"x"}]}]}, the chain
 * getBalancesheet().get(0).getReceiveMaintenanceBillMaster().get(0).getType() returns "x". Either
 * list level is null when its key is missing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BalanceSheetRecodeResponse {

    @SerializedName("balancesheet")
    @Expose
    private List<Balancesheet> balancesheet;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Balancesheet> getBalancesheet() {
        return balancesheet;
    }

    public String getStatus() {
        return status;
    }

    /**
     * This class only wraps the inner row list. It shares its name with
     * BalanceSheetCatResponse.Balancesheet but has none of that class's fields.
     */
    public static class Balancesheet {

        @SerializedName("receive_maintenance_bill_master")
        @Expose
        private List<Balancesheet.ReceiveMaintenanceBillMaster> receiveMaintenanceBillMaster;

        public List<Balancesheet.ReceiveMaintenanceBillMaster> getReceiveMaintenanceBillMaster() {
            return receiveMaintenanceBillMaster;
        }

        /**
         * It is static, so Gson can instantiate it directly even though it is nested two levels
         * deep. Every amount and date here is text, so totals need parsing first.
         */
        public static class ReceiveMaintenanceBillMaster {

            @SerializedName("bill_amount")
            @Expose
            private String billAmount;
            @SerializedName("bill_payment_date")
            @Expose
            private String billPaymentDate;
            @SerializedName("block_name")
            @Expose
            private String block_name;
            @SerializedName("income_for")
            @Expose
            private String income_for;
            @SerializedName("receive_maintenance_date")
            @Expose
            private String receiveMaintenanceDate;
            /**
             * received_amount is kept apart from bill_amount. Nothing here compares or totals the
             * two.
             */
            @SerializedName("received_amount")
            @Expose
            private String receivedAmount;
            @SerializedName("type")
            @Expose
            private String type;

            public String getBillAmount() {
                return billAmount;
            }

            public String getBillPaymentDate() {
                return billPaymentDate;
            }

            public String getBlock_name() {
                return block_name;
            }

            public String getIncome_for() {
                return income_for;
            }

            public String getReceiveMaintenanceDate() {
                return receiveMaintenanceDate;
            }

            public String getReceivedAmount() {
                return receivedAmount;
            }

            public String getType() {
                return type;
            }

        }
    }
}
