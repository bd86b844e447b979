/*
 * Wraps a list of SOS event choices parsed by Gson. Each SosEvent gives a name, id, image and
 * duration as strings, plus a selected flag that the caller can change after parsing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Sos_Event_Response {

    @SerializedName("sos_event")
    @Expose
    private List<SosEvent> sosEvent;

    public List<SosEvent> getSosEvent() {
        return sosEvent;
    }

    public static class SosEvent {

        @SerializedName("event_name")
        @Expose
        private String eventName;
        /**
         * Read from the JSON key selected but also writable through setSelected, so after a toggle
         * the object holds the local choice rather than the server's value. An absent key starts
         * it as false.
         */
        @SerializedName("selected")
        @Expose
        private boolean selected;
        @SerializedName("sos_duration")
        @Expose
        private String sosDuration;
        @SerializedName("sos_event_id")
        @Expose
        private String sosEventId;
        @SerializedName("sos_image")
        @Expose
        private String sosImage;

        public String getEventName() {
            return eventName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSosDuration() {
            return sosDuration;
        }

        public String getSosEventId() {
            return sosEventId;
        }

        public String getSosImage() {
            return sosImage;
        }

    }
}
