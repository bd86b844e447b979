/*
 * Wraps a status and a list of classified listings, reusing the listing fields of
 * MyClassifiedItemsResponse.ListedItem through inheritance.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class OtherClassifiedItemsResponse implements Serializable {

    @SerializedName("listed_items")
    @Expose
    private List<ListedItem> listedItems;
    @SerializedName("status")
    @Expose
    private String status;

    public List<ListedItem> getListedItems() {
        return listedItems;
    }

    public String getStatus() {
        return status;
    }

    /** The same listing as MyClassifiedItemsResponse's, as other members' listings return it. */
    public static class ListedItem extends MyClassifiedItemsResponse.ListedItem {

        /**
         * A camel-case alias that delegates to the inherited getImage_url, so both names return
         * the same value.
         */
        public String getImageUrl() {
            return getImage_url();
        }
    }
}
