package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AllDetailsResponse {

    @SerializedName("blocks")
    @Expose
    private String blocks;
    @SerializedName("business_categories")
    @Expose
    private String businessCategories;
    @SerializedName("floor")
    @Expose
    private List<Floor> floor;
    @SerializedName("list_blocks")
    @Expose
    private List<BlockResponse.Block> list_blocks;
    @SerializedName("units")
    @Expose
    private List<Unit> units;

    public String getBlocks() {
        return blocks;
    }

    public String getBusinessCategories() {
        return businessCategories;
    }

    public List<Floor> getFloor() {
        return floor;
    }

    public List<BlockResponse.Block> getList_blocks() {
        return list_blocks;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public static class BusinessCategories {

        @SerializedName("professional_type")
        @Expose
        private String professional_type;

        public String getProfessional_type() {
            return professional_type;
        }

    }

    public static class Floor {

        @SerializedName("floor_name")
        @Expose
        private String floorName;

        public String getFloorName() {
            return floorName;
        }

    }

    public static class Unit {

        @SerializedName("floor_id")
        @Expose
        private String floorId;
        @SerializedName("floor_name")
        @Expose
        private String floor_name;
        @SerializedName("radius_distance")
        @Expose
        private String radiusDistance;
        @SerializedName("unit_id")
        @Expose
        private String unitId;
        @SerializedName("user_block_id")
        @Expose
        private String userBlockId;

        public String getFloorId() {
            return floorId;
        }

        public String getFloor_name() {
            return floor_name;
        }

        public void setFloor_name(String floor_name) {
            this.floor_name = floor_name;
        }

        public String getRadiusDistance() {
            return radiusDistance;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUserBlockId() {
            return userBlockId;
        }

    }
}
