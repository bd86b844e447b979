/*
 * Wraps an album list reply: the "event_album" array is parsed into GalleryResponse.Event objects,
 * reusing that type instead of defining its own, next to a status string.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GalleryAlbumResponse {

    @SerializedName("event_album")
    @Expose
    private List<GalleryResponse.Event> eventAlbum;
    @SerializedName("status")
    @Expose
    private String status;

    public List<GalleryResponse.Event> getEventAlbum() {
        return eventAlbum;
    }

    public String getStatus() {
        return status;
    }

}
