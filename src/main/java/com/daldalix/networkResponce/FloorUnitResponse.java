/*
 * Models a floor-and-unit layout: each Floor has an id, a name and a list of Unit entries with id,
 * name and status, and the outer class can receive that floor list under either of two keys. All
 * three classes implement Serializable, so a parsed tree can be serialized whole.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FloorUnitResponse implements Serializable {

    /**
     * "floor" and "floors" are separate keys of the same type; a reply that sends only one leaves
     * the other null, so callers must check which getter has data.
     */
    @SerializedName("floor")
    @Expose
    private List<Floor> floor;
    @SerializedName("floors")
    @Expose
    private List<Floor> floors;

    public List<Floor> getFloor() {
        return floor;
    }

    public List<Floor> getFloors() {
        return floors;
    }

    public static class Floor implements Serializable {

        @SerializedName("floor_id")
        @Expose
        private String floorId;
        @SerializedName("floor_name")
        @Expose
        private String floorName;
        @SerializedName("units")
        @Expose
        private List<Unit> units;

        public String getFloorId() {
            return floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public List<Unit> getUnits() {
            return units;
        }

    }

    /**
     * Declared beside Floor rather than inside it; Floor.units refers to it.
     */
    public static class Unit implements Serializable {

        @SerializedName("unit_id")
        @Expose
        private String unitId;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        @SerializedName("unit_status")
        @Expose
        private String unitStatus;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitStatus() {
            return unitStatus;
        }

    }
}
