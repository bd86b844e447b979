/*
 * Maps a reply to one public boolean, "success", which reads false when the key is absent.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteCommonResponse {

    @SerializedName("success")
    @Expose
    public boolean success;
}
