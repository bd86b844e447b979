/*
 * Plain holder for one vehicle entry, filled by AddVehicleDialogFragment from the form's trimmed
 * text. It is then passed to AddEditAccessCardActivity. Gson maps each field to the snake_case
 * JSON name in its SerializedName. Expose matters only when the Gson instance is built to skip
 * fields without that annotation.
 */
package com.daldalix.accesscard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddVehicleModel {

    /**
     * Holds "0" for bike or "1" for car when filled by the dialog.
     */
    @SerializedName("vehicle_type")
    @Expose
    private String vehicle_type;

    @SerializedName("vehicle_model")
    @Expose
    private String vehicle_model;

    @SerializedName("allotted_parking_no")
    @Expose
    private String allotted_parking_no;

    @SerializedName("vehicle_rto_number")
    @Expose
    private String vehicle_rto_number;

    public String getAllotted_parking_no() {
        return allotted_parking_no;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public String getVehicle_rto_number() {
        return vehicle_rto_number;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setAllotted_parking_no(String allotted_parking_no) {
        this.allotted_parking_no = allotted_parking_no;
    }

    public void setVehicle_model(String vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public void setVehicle_rto_number(String vehicle_rto_number) {
        this.vehicle_rto_number = vehicle_rto_number;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }
}
