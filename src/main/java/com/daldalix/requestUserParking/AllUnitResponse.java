/*
 * Holds a parsed units reply: a total count plus a list of unit records. Gson maps each JSON key
 * named in @SerializedName onto the matching field, and @Expose marks the fields for a Gson
 * instance built to require exposure. Anything shared with other replies comes from
 * CommonResponse.
 */
package com.daldalix.requestUserParking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daldalix.networkResponce.CommonResponse;

import java.util.List;

public class AllUnitResponse extends CommonResponse {

    /**
     * An Integer rather than an int, so it stays null when "total_units" is absent instead of
     * reading as 0.
     */
    @SerializedName("total_units")
    @Expose
    private Integer totalUnits;
    @SerializedName("units")
    @Expose
    private List<Unit> units = null;

    public Integer getTotalUnits() {
        return totalUnits;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setTotalUnits(Integer totalUnits) {
        this.totalUnits = totalUnits;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }


    /**
     * One unit row. Every value, including its status, is kept as the raw JSON string with no
     * parsing or validation here.
     */
    public class Unit {

        @SerializedName("block_id")
        @Expose
        private String blockId;
        @SerializedName("block_name")
        @Expose
        private String blockName;
        @SerializedName("floor_id")
        @Expose
        private String floorId;
        @SerializedName("unit_id")
        @Expose
        private String unitId;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        /**
         * Its values are not interpreted in this class.
         */
        @SerializedName("unit_status")
        @Expose
        private String unitStatus;


        public String getBlockId() {
            return blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public String getFloorId() {
            return floorId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitStatus() {
            return unitStatus;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitStatus(String unitStatus) {
            this.unitStatus = unitStatus;
        }


    }


}
