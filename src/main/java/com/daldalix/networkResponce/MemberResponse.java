/*
 * Gson binding for a society layout reply, nested three deep: the outer object holds a list of
 * Block, each Block a list of Floor, and each Floor a list of Unit. Gson fills every level from
 * the JSON keys in the @SerializedName annotations. The reply also carries a list of business
 * categories whose type comes from AllDetailsResponse. Block and Floor have a setter for every
 * field, Unit has one only for its floor name, and setBlock replaces the whole tree. Setters store
 * the given reference and getters return it, so edits are shared. None of these classes implements
 * Serializable.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class MemberResponse {

    /**
     * Null when the key is absent, and each nested list can be null too, so a caller walking
     * blocks, floors and units must guard every level.
     */
    @SerializedName("block")
    @Expose
    private List<Block> block;
    @SerializedName("business_categories")
    @Expose
    private List<AllDetailsResponse.BusinessCategories> businessCategories;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Block> getBlock() {
        return block;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list also show here.
     */
    public void setBlock(List<Block> block) {
        this.block = block;
    }

    public List<AllDetailsResponse.BusinessCategories> getBusinessCategories() {
        return businessCategories;
    }

    public String getStatus() {
        return status;
    }

    public static class Block {

        @SerializedName("block_id")
        @Expose
        private String blockId;
        @SerializedName("block_name")
        @Expose
        private String blockName;
        @SerializedName("block_status")
        @Expose
        private String blockStatus;
        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList, and getFloors and
         * setFloors work with that concrete type.
         */
        @SerializedName("floors")
        @Expose
        private ArrayList<Floor> floors;
        @SerializedName("society_id")
        @Expose
        private String societyId;
        /**
         * total_members is a String, so counting or summing members across blocks needs parsing by
         * the caller.
         */
        @SerializedName("total_members")
        @Expose
        private String total_members;

        public String getBlockId() {
            return blockId;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public String getBlockStatus() {
            return blockStatus;
        }

        public void setBlockStatus(String blockStatus) {
            this.blockStatus = blockStatus;
        }

        public ArrayList<Floor> getFloors() {
            return floors;
        }

        public void setFloors(ArrayList<Floor> floors) {
            this.floors = floors;
        }

        public String getSocietyId() {
            return societyId;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public String getTotal_members() {
            return total_members;
        }

        public void setTotal_members(String total_members) {
            this.total_members = total_members;
        }

    }

    public static class Floor {

        /**
         * A Floor carries its own blockId and societyId. A caller can compare these with a Block's
         * values to match a Floor to its block when it holds only the Floor.
         */
        @SerializedName("block_id")
        @Expose
        private String blockId;
        @SerializedName("floor_id")
        @Expose
        private String floorId;
        @SerializedName("floor_name")
        @Expose
        private String floorName;
        @SerializedName("floor_status")
        @Expose
        private String floorStatus;
        @SerializedName("society_id")
        @Expose
        private String societyId;
        /**
         * Declared as List, so Gson uses its default ArrayList here, and setUnits accepts any List
         * implementation, unlike the ArrayList-typed floors in Block.
         */
        @SerializedName("units")
        @Expose
        private List<Unit> units;

        public String getBlockId() {
            return blockId;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getFloorStatus() {
            return floorStatus;
        }

        public void setFloorStatus(String floorStatus) {
            this.floorStatus = floorStatus;
        }

        public String getSocietyId() {
            return societyId;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public List<Unit> getUnits() {
            return units;
        }

        public void setUnits(List<Unit> units) {
            this.units = units;
        }

    }

    public static class Unit {

        /**
         * floorId can be compared with Floor.getFloorId to link a Unit to its Floor. floor_name is
         * a separate key, filled only when the reply includes it.
         */
        @SerializedName("floor_id")
        @Expose
        private String floorId;
        @SerializedName("floor_name")
        @Expose
        private String floor_name;
        @SerializedName("public_mobile")
        @Expose
        private String publicMobile;
        /**
         * radiusDistance is a String. Any distance comparison or sort needs parsing first, and
         * null comes back for an absent key.
         */
        @SerializedName("radius_distance")
        @Expose
        private String radiusDistance;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("unit_id")
        @Expose
        private String unitId;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        @SerializedName("unit_status")
        @Expose
        private String unitStatus;
        @SerializedName("user_block_id")
        @Expose
        private String userBlockId;
        @SerializedName("user_email")
        @Expose
        private String userEmail;
        @SerializedName("user_first_name")
        @Expose
        private String userFirstName;
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_last_name")
        @Expose
        private String userLastName;
        @SerializedName("user_mobile")
        @Expose
        private String userMobile;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        @SerializedName("user_type")
        @Expose
        private String userType;

        public String getFloorId() {
            return floorId;
        }

        public String getFloor_name() {
            return floor_name;
        }

        /**
         * The only setter in Unit. Every other Unit field keeps the value Gson read.
         */
        public void setFloor_name(String floor_name) {
            this.floor_name = floor_name;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public String getRadiusDistance() {
            return radiusDistance;
        }

        public String getTitle() {
            return title;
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

        public String getUserBlockId() {
            return userBlockId;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserFirstName() {
            return userFirstName;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserLastName() {
            return userLastName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUserType() {
            return userType;
        }

    }
}
