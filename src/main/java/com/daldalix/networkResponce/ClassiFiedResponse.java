/*
 * Maps a reply listing classified categories: the "classified_category" array becomes
 * ClassifiedCategory objects, each holding an id and a display name, next to a status string.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ClassiFiedResponse {

    @SerializedName("classified_category")
    @Expose
    private List<ClassifiedCategory> classifiedCategory;
    /**
     * Kept as a String; an absent key leaves it null, as it does the category list.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public List<ClassifiedCategory> getClassifiedCategory() {
        return classifiedCategory;
    }

    public String getStatus() {
        return status;
    }

    public static class ClassifiedCategory {

        @SerializedName("classified_category_id")
        @Expose
        private String classifiedCategoryId;
        @SerializedName("classified_category_name")
        @Expose
        private String classifiedCategoryName;

        public String getClassifiedCategoryId() {
            return classifiedCategoryId;
        }

        public String getClassifiedCategoryName() {
            return classifiedCategoryName;
        }

    }
}
