/*
 * The outer class has no fields of its own and serves as a namespace for Event, which other
 * replies such as GalleryAlbumResponse use as their element type. Event pairs a title and upload
 * date with a list of EventDetailsDataResponse.Gallery items.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GalleryResponse implements Serializable {

    public static class Event implements Serializable {

        @SerializedName("event_title")
        @Expose
        private String eventTitle;
        @SerializedName("gallery")
        @Expose
        private List<EventDetailsDataResponse.Gallery> gallery;
        @SerializedName("upload_date")
        @Expose
        private String uploadDate;

        public String getEventTitle() {
            return eventTitle;
        }

        public List<EventDetailsDataResponse.Gallery> getGallery() {
            return gallery;
        }

        public String getUploadDate() {
            return uploadDate;
        }

    }
}
