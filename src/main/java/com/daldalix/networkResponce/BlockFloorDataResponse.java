/*
 * Models one JSON reply that carries three parallel lists (blocks, floors and units) plus a status
 * string. Gson fills it by reflection from the @SerializedName keys rather than through setters.
 * Floors link back to their block only by the shared block_id string, so a caller grouping floors
 * under blocks must match Floor.getBlockId against Block.getBlockId itself.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BlockFloorDataResponse {

    /**
     * A list whose key is absent from the JSON stays null rather than empty, so callers must
     * null-check before iterating.
     */
    @SerializedName("block")
    @Expose
    private List<Block> block;
    @SerializedName("floor")
    @Expose
    private List<Floor> floor;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("units")
    @Expose
    private List<Unit> units;

    public List<Block> getBlock() {
        return block;
    }

    public List<Floor> getFloor() {
        return floor;
    }

    public String getStatus() {
        return status;
    }

    public List<Unit> getUnits() {
        return units;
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

        public String getBlockId() {
            return blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public String getBlockStatus() {
            return blockStatus;
        }

    }

    public static class Floor {

        /**
         * Holds the same block_id value as the owning Block entry, and this string is the only
         * link between the floor and block lists.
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

        public String getBlockId() {
            return blockId;
        }

        public String getFloorId() {
            return floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getFloorStatus() {
            return floorStatus;
        }

    }

    public static class Unit {
    }
}
