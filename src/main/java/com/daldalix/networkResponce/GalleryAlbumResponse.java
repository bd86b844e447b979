package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryAlbumResponse {

    @SerializedName("event_album")
    @Expose
    private String eventAlbum;
    @SerializedName("status")
    @Expose
    private String status;

    public String getEventAlbum() {
        return eventAlbum;
    }

    public String getStatus() {
        return status;
    }

}
