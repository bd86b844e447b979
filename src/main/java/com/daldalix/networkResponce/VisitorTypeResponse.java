/*
 * Holds only the nested VisitorSubType, a Gson-mapped option with an id, a name, an image and a
 * clicked flag; the outer class has no fields of its own.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitorTypeResponse {

    public static class VisitorSubType {

        /**
         * The only mutable field. setClicked lets a list mark an entry after parsing. Being a
         * primitive boolean, it starts false when the key is absent.
         */
        @SerializedName("clicked")
        @Expose
        private boolean clicked;
        @SerializedName("visitor_sub_type_id")
        @Expose
        private String visitorSubTypeId;
        @SerializedName("visitor_sub_type_name")
        @Expose
        private String visitorSubTypeName;
        @SerializedName("visitor_sub_image")
        @Expose
        private String visitor_sub_image;

        public boolean isClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        public String getVisitorSubTypeId() {
            return visitorSubTypeId;
        }

        public String getVisitorSubTypeName() {
            return visitorSubTypeName;
        }

        public String getVisitor_sub_image() {
            return visitor_sub_image;
        }

    }
}
