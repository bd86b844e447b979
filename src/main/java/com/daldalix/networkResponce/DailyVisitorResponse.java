/*
 * Holds only a nested Visitor type, which Gson fills with the "visit_from" string; the outer class
 * declares no fields of its own.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyVisitorResponse {

    public static class Visitor {

        @SerializedName("visit_from")
        @Expose
        private String visitFrom;

        public String getVisitFrom() {
            return visitFrom;
        }

    }
}
