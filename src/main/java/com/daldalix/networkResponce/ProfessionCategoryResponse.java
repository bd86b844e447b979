/*
 * Models a two-level category tree: the reply holds Category entries, each with a list of
 * SubCategory names, alongside a message and a status. Gson builds the whole tree from the nested
 * arrays. The getters return the lists as parsed, so either level is null when its key is absent.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ProfessionCategoryResponse {

    @SerializedName("category")
    @Expose
    private List<Category> category;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Category> getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Category {

        @SerializedName("category_id")
        @Expose
        private String categoryId;
        @SerializedName("category_industry")
        @Expose
        private String categoryIndustry;
        @SerializedName("sub_category")
        @Expose
        private List<SubCategory> subCategory;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryIndustry() {
            return categoryIndustry;
        }

        public List<SubCategory> getSubCategory() {
            return subCategory;
        }

        /**
         * Nested inside Category, so it is referenced as
         * ProfessionCategoryResponse.Category.SubCategory. It carries only a name, with no id.
         */
        public static class SubCategory {

            @SerializedName("category_name")
            @Expose
            private String categoryName;

            public String getCategoryName() {
                return categoryName;
            }

        }
    }
}
