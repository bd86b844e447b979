/*
 * Holds a parsed parking reply: a status, a message, and two lists of slots keyed "cars" and
 * "bikes". Gson fills fields by their @SerializedName keys. Both lists use the Car type, so bike
 * entries are parsed into Car objects, which is the type ParkingBikeAdapter consumes. Bike
 * declares the same keys and fields as Car.
 */
package com.daldalix.requestUserParking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkingDetailResponse {

    /**
     * Kept as a string with no interpretation in this class.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when "cars" is absent, so callers must null-check it before handing it to an
     * adapter, because getItemCount calls size() on it.
     */
    @SerializedName("cars")
    @Expose
    private List<Car> cars = null;

    /**
     * Typed as List<Car> rather than List<Bike>, so entries under "bikes" become Car objects.
     */
    @SerializedName("bikes")
    @Expose
    private List<Car> bikes = null;

    public List<Car> getBikes() {
        return bikes;
    }

    public void setBikes(List<Car> bikes) {
        this.bikes = bikes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Car> getCars() {
        return cars;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }


    /**
     * One parking slot. All values are raw strings taken directly from the JSON.
     */
    public class Car {

        @SerializedName("parking_id")
        @Expose
        private String parkingId;
        @SerializedName("parking_name")
        @Expose
        private String parkingName;
        /**
         * The adapters treat "1" and "2" as removable slots and any other value as an available
         * slot that can be added.
         */
        @SerializedName("parking_status")
        @Expose
        private String parkingStatus;
        /**
         * The adapters compare this value with the unit stored in PreferenceManager and also
         * display it joined to blockName.
         */
        @SerializedName("unit_id")
        @Expose
        private String unit_id;

        @SerializedName("block_name")
        @Expose
        private String blockName;

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        /**
         * The adapters display parkingName, not this field, in their vehicle-number text view.
         */
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;

        public String getParkingId() {
            return parkingId;
        }

        public void setParkingId(String parkingId) {
            this.parkingId = parkingId;
        }

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public String getParkingStatus() {
            return parkingStatus;
        }

        public void setParkingStatus(String parkingStatus) {
            this.parkingStatus = parkingStatus;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

    }

    /**
     * Same JSON keys as Car. The block_name field is declared after its accessors, which does not
     * affect Gson's mapping.
     */
    public class Bike {

        @SerializedName("parking_id")
        @Expose
        private String parkingId;
        @SerializedName("parking_name")
        @Expose
        private String parkingName;
        @SerializedName("parking_status")
        @Expose
        private String parkingStatus;
        @SerializedName("unit_id")
        @Expose
        private String unit_id;

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        @SerializedName("block_name")
        @Expose
        private String blockName;

        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;

        public String getParkingId() {
            return parkingId;
        }

        public void setParkingId(String parkingId) {
            this.parkingId = parkingId;
        }

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public String getParkingStatus() {
            return parkingStatus;
        }

        public void setParkingStatus(String parkingStatus) {
            this.parkingStatus = parkingStatus;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

    }
}
