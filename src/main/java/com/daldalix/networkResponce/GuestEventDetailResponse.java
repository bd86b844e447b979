/*
 * Nests upcoming events two levels deep: the public data field holds a Data object whose public
 * UpcomingEvents list contains EventResponse.Event items.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestEventDetailResponse {

    @SerializedName("data")
    @Expose
    public Data data;

    public static class Data {

        @SerializedName("UpcomingEvents")
        @Expose
        public List<EventResponse.Event> UpcomingEvents;
    }

    public static class UpcomingEvents {
    }
}
