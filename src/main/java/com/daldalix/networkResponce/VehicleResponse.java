/*
 * Gson fills these two classes from a reply that holds a status string and a list of vehicle
 * records. @SerializedName binds each field to its JSON key, so Java names can change without
 * touching the wire format. Nothing sets a field after parsing: there are no setters, and a key
 * that is absent or null leaves its field null. Both classes are Serializable, so a whole reply or
 * a single record can be put in a Bundle; Gson builds the list as an ArrayList, which keeps that
 * possible.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class VehicleResponse implements Serializable {

    @SerializedName("list")
    @Expose
    private List<VehicleList> list;
    @SerializedName("status")
    @Expose
    private String status;

    public List<VehicleList> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One vehicle record. Every value, ids included, is a String: Gson turns a JSON number 42 into
     * "42" and a JSON true into "true", so any numeric use needs parsing first.
     */
    public static class VehicleList implements Serializable {

        @SerializedName("company_name")
        @Expose
        private String company_name;
        @SerializedName("generate_number")
        @Expose
        private String generate_number;
        @SerializedName("old_rc_book")
        @Expose
        private String old_rc_book;
        @SerializedName("old_vehicle_photo")
        @Expose
        private String old_vehicle_photo;
        @SerializedName("qrcode_id")
        @Expose
        private String qrcode_id;
        @SerializedName("rc_book")
        @Expose
        private String rc_book;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_full_name")
        @Expose
        private String user_full_name;
        @SerializedName("user_mobile")
        @Expose
        private String user_mobile;
        @SerializedName("vehicle_id")
        @Expose
        private String vehicleId;
        @SerializedName("vehicle_number")
        @Expose
        private String vehicleNumber;
        @SerializedName("vehicle_photo")
        @Expose
        private String vehiclePhoto;
        @SerializedName("vehicle_type")
        @Expose
        private String vehicleType;
        @SerializedName("vehicle_qr_code")
        @Expose
        private String vehicle_qr_code;
        @SerializedName("vehicle_status")
        @Expose
        private String vehicle_status;

        public String getCompany_name() {
            return company_name;
        }

        public String getGenerate_number() {
            return generate_number;
        }

        public String getOld_rc_book() {
            return old_rc_book;
        }

        public String getOld_vehicle_photo() {
            return old_vehicle_photo;
        }

        public String getQrcode_id() {
            return qrcode_id;
        }

        public String getRc_book() {
            return rc_book;
        }

        public String getUserId() {
            return userId;
        }

        public String getUser_full_name() {
            return user_full_name;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getVehiclePhoto() {
            return vehiclePhoto;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicle_qr_code() {
            return vehicle_qr_code;
        }

        public String getVehicle_status() {
            return vehicle_status;
        }

    }
}
