/*
 * Models a reply listing passes along with a status string. Gson fills each Passes entry from the
 * keys shown, and the getters hand the values back unchanged, with null for any absent key.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PassResponse {

    @SerializedName("passes")
    @Expose
    private List<Passes> passes;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Passes> getPasses() {
        return passes;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One pass. Every field, including the date, is a String left unparsed.
     */
    public static class Passes {

        /**
         * entryStatus and passType are free Strings, not enums, so an unknown value from the
         * server passes through untouched.
         */
        @SerializedName("entry_status")
        @Expose
        private String entryStatus;
        @SerializedName("event_image")
        @Expose
        private String eventImage;
        @SerializedName("event_start_date")
        @Expose
        private String eventStartDate;
        @SerializedName("event_title")
        @Expose
        private String eventTitle;
        @SerializedName("pass_no")
        @Expose
        private String passNo;
        @SerializedName("pass_type")
        @Expose
        private String passType;
        /**
         * Stored as the text the server sends; nothing here renders or checks it.
         */
        @SerializedName("qr_code")
        @Expose
        private String qrCode;

        public String getEntryStatus() {
            return entryStatus;
        }

        public String getEventImage() {
            return eventImage;
        }

        public String getEventStartDate() {
            return eventStartDate;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getPassNo() {
            return passNo;
        }

        public String getPassType() {
            return passType;
        }

        public String getQrCode() {
            return qrCode;
        }

    }
}
