/*
 * Gson maps a JSON reply onto plain fields through their @SerializedName keys, with nested Package
 * entries that each hold a list of Slab rows. Data only comes in through deserialization: the
 * class has no setters, so after parsing every value can only be read through its getter. Dates
 * and amounts arrive as text and are passed on unparsed, so any date or price arithmetic must
 * parse them first. A key absent from the JSON leaves its field null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RenewPlanDetailsResponse {

    @SerializedName("invoice_link")
    @Expose
    private String invoice_link;
    /**
     * Boxed Boolean, so a missing is_package_expire key yields null rather than false; unboxing it
     * straight into a boolean would throw NullPointerException.
     */
    @SerializedName("is_package_expire")
    @Expose
    private Boolean isPackageExpire;
    @SerializedName("membership_expire_date")
    @Expose
    private String membershipExpireDate;
    @SerializedName("membership_joining_date")
    @Expose
    private String membershipJoiningDate;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson matches the key pacakage_name character for character; any other spelling in the
     * annotation leaves this field null.
     */
    @SerializedName("pacakage_name")
    @Expose
    private String pacakage_name;
    @SerializedName("package")
    @Expose
    private List<Package> packageValue;
    @SerializedName("package_amount")
    @Expose
    private String package_amount;
    @SerializedName("sanad_date")
    @Expose
    private String sanadDate;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("transaction_date")
    @Expose
    private String transaction_date;

    public String getInvoice_link() {
        return invoice_link;
    }

    public Boolean getIsPackageExpire() {
        return isPackageExpire;
    }

    public String getMembershipExpireDate() {
        return membershipExpireDate;
    }

    public String getMembershipJoiningDate() {
        return membershipJoiningDate;
    }

    public String getMessage() {
        return message;
    }

    public String getPacakage_name() {
        return pacakage_name;
    }

    public List<Package> getPackage() {
        return packageValue;
    }

    public String getPackage_amount() {
        return package_amount;
    }

    public String getSanadDate() {
        return sanadDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public static class Package {

        @SerializedName("balancesheet_id")
        @Expose
        private String balancesheetId;
        /**
         * Boxed like isPackageExpire: null when the key is absent.
         */
        @SerializedName("is_active")
        @Expose
        private Boolean is_active;
        @SerializedName("package_amount")
        @Expose
        private String packageAmount;
        @SerializedName("package_id")
        @Expose
        private String packageId;
        @SerializedName("package_name")
        @Expose
        private String packageName;
        @SerializedName("package_desc")
        @Expose
        private String package_desc;
        /**
         * Each package carries its own price list as Slab rows, each pairing a year value with a
         * price, both as text.
         */
        @SerializedName("slab")
        @Expose
        private List<Slab> slab;

        public String getBalancesheetId() {
            return balancesheetId;
        }

        public Boolean getIs_active() {
            return is_active;
        }

        public String getPackageAmount() {
            return packageAmount;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackage_desc() {
            return package_desc;
        }

        public List<Slab> getSlab() {
            return slab;
        }

    }

    public static class Slab {

        @SerializedName("slab_year")
        @Expose
        private String slabYear;
        @SerializedName("year_price")
        @Expose
        private String yearPrice;

        public String getSlabYear() {
            return slabYear;
        }

        public String getYearPrice() {
            return yearPrice;
        }

    }
}
