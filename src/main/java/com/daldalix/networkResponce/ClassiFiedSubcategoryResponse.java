/*
 * Maps a reply listing classified subcategories: the "classified_sub_category" array becomes
 * ClassifiedSubCategory id and name pairs, alongside a numeric code and a status string.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ClassiFiedSubcategoryResponse {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("classified_sub_category")
    @Expose
    private List<ClassifiedSubCategory> classifiedSubCategory;
    /**
     * An int, so a missing "code" key reads as 0 and cannot be told apart from a reply that sends
     * 0.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("status")
    @Expose
    private String status;

    public List<ClassifiedSubCategory> getClassifiedSubCategory() {
        return classifiedSubCategory;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public static class ClassifiedSubCategory {

        @SerializedName("classified_sub_category_id")
        @Expose
        private String classifiedSubCategoryId;
        @SerializedName("classified_sub_category_name")
        @Expose
        private String classifiedSubCategoryName;

        public String getClassifiedSubCategoryId() {
            return classifiedSubCategoryId;
        }

        public String getClassifiedSubCategoryName() {
            return classifiedSubCategoryName;
        }

    }
}
