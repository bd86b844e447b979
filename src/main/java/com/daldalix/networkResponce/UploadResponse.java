/*
 * Returns the image_array strings in JSON order, or null when that key is absent from the reply.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UploadResponse {

    @SerializedName("image_array")
    @Expose
    private List<String> imageArray;

    public List<String> getImageArray() {
        return imageArray;
    }

}
