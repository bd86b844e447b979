/*
 * Collects several lookup lists from one reply: blocks, business categories, floors, list_blocks
 * and units, each filled by Gson from its own key. The element types for blocks, floors and units
 * are nested classes of BlockResponse and MemberResponse. Changing those classes therefore changes
 * how these lists parse.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AllDetailsResponse {

    @SerializedName("blocks")
    @Expose
    private List<BlockResponse.Block> blocks;
    @SerializedName("business_categories")
    @Expose
    private List<BusinessCategories> businessCategories;
    @SerializedName("floor")
    @Expose
    private List<MemberResponse.Floor> floor;
    /**
     * Same element type as "blocks" but read from a separate key. The two lists are independent,
     * and either may be null.
     */
    @SerializedName("list_blocks")
    @Expose
    private List<BlockResponse.Block> list_blocks;
    @SerializedName("units")
    @Expose
    private List<MemberResponse.Unit> units;

    public List<BlockResponse.Block> getBlocks() {
        return blocks;
    }

    public List<BusinessCategories> getBusinessCategories() {
        return businessCategories;
    }

    public List<MemberResponse.Floor> getFloor() {
        return floor;
    }

    public List<BlockResponse.Block> getList_blocks() {
        return list_blocks;
    }

    public List<MemberResponse.Unit> getUnits() {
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
}
