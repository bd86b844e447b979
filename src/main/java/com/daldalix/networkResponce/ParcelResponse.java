/*
 * Holds only a nested Parcel type with one mapped key; the outer class itself has no fields.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParcelResponse {

    public static class Parcel {

        @SerializedName("visit_from")
        @Expose
        private String visitFrom;

        public String getVisitFrom() {
            return visitFrom;
        }

    }
}
