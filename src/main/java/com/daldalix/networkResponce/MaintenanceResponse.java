/*
 * Gson binding for a maintenance bill list reply: a status, two summary strings for paid and
 * remaining maintenance, and a list of Maintenance entries. Each field is filled by Gson from the
 * JSON key named in its @SerializedName. Both classes are Serializable, so a parsed reply, list
 * included, can travel through Java serialization.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MaintenanceResponse implements Serializable {

    @SerializedName("maintenance")
    @Expose
    private List<Maintenance> maintenance;
    /**
     * paid_maintenance and remaining_maintenance hold whatever the reply sends. The class does not
     * derive them from the list entries, so nothing checks them against the list.
     */
    @SerializedName("paid_maintenance")
    @Expose
    private String paid_maintenance;
    @SerializedName("remaining_maintenance")
    @Expose
    private String remaining_maintenance;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Returns the stored list itself, or null when the maintenance key is missing, so callers
     * iterating it must guard against null.
     */
    public List<Maintenance> getMaintenance() {
        return maintenance;
    }

    public String getPaid_maintenance() {
        return paid_maintenance;
    }

    public String getRemaining_maintenance() {
        return remaining_maintenance;
    }

    public String getStatus() {
        return status;
    }

    public static class Maintenance implements Serializable {

        @SerializedName("balance_sheet_id")
        @Expose
        private String balanceSheetId;
        @SerializedName("bill_no")
        @Expose
        private String billNo;
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("maintenance_amount")
        @Expose
        private String maintenanceAmount;
        @SerializedName("maintenance_name")
        @Expose
        private String maintenanceName;
        @SerializedName("maintenance_id")
        @Expose
        private String maintenance_id;
        @SerializedName("offer_message")
        @Expose
        private String offer_message;
        /**
         * partial_amount and maintenanceAmount are both strings. Any sum or comparison needs
         * parsing by the caller, with null possible for an absent key.
         */
        @SerializedName("partial_amount")
        @Expose
        private String partial_amount;
        @SerializedName("receive_maintenance_id")
        @Expose
        private String receiveMaintenanceId;
        @SerializedName("receive_maintenance_status")
        @Expose
        private String receiveMaintenanceStatus;
        /**
         * The status comes both as a raw value and as a _view value under separate keys. Each
         * field is filled only from its own key, so either may be null independently.
         */
        @SerializedName("receive_maintenance_status_view")
        @Expose
        private String receive_maintenance_status_view;

        public String getBalanceSheetId() {
            return balanceSheetId;
        }

        public String getBillNo() {
            return billNo;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getMaintenanceAmount() {
            return maintenanceAmount;
        }

        public String getMaintenanceName() {
            return maintenanceName;
        }

        public String getMaintenance_id() {
            return maintenance_id;
        }

        public String getOffer_message() {
            return offer_message;
        }

        public String getPartial_amount() {
            return partial_amount;
        }

        public String getReceiveMaintenanceId() {
            return receiveMaintenanceId;
        }

        public String getReceiveMaintenanceStatus() {
            return receiveMaintenanceStatus;
        }

        public String getReceive_maintenance_status_view() {
            return receive_maintenance_status_view;
        }

    }
}
