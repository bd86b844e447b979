/*
 * Maps a JSON reply that carries a list of document records plus message, status and success
 * strings. Gson fills the private fields by their @SerializedName keys, and callers read them only
 * through the getters, since nothing else sets them. Each record is a nested List2 whose fields
 * are all strings, so ids and dates must be parsed by the caller.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DocumentResponse {

    /**
     * Stays null when the reply has no "list" key, while an empty JSON array gives an empty list,
     * so callers should check for both.
     */
    @SerializedName("list")
    @Expose
    private List<List2> list;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as text rather than a boolean, so any check on it compares strings.
     */
    @SerializedName("success")
    @Expose
    private String success;

    public List<List2> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Static so Gson can build one for each element of the "list" array without an enclosing
     * instance.
     */
    public static class List2 {

        @SerializedName("document_file")
        @Expose
        private String documentFile;
        @SerializedName("document_id")
        @Expose
        private String documentId;
        /**
         * Gson matches keys literally, so this field only fills from a key spelled exactly as
         * written here.
         */
        @SerializedName("ducument_description")
        @Expose
        private String ducumentDescription;
        @SerializedName("ducument_name")
        @Expose
        private String ducumentName;
        @SerializedName("share_with")
        @Expose
        private String shareWith;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("uploade_date")
        @Expose
        private String uploadeDate;
        @SerializedName("user_id")
        @Expose
        private String userId;

        public String getDocumentFile() {
            return documentFile;
        }

        public String getDocumentId() {
            return documentId;
        }

        public String getDucumentDescription() {
            return ducumentDescription;
        }

        public String getDucumentName() {
            return ducumentName;
        }

        public String getShareWith() {
            return shareWith;
        }

        public String getType() {
            return type;
        }

        public String getUploadeDate() {
            return uploadeDate;
        }

        public String getUserId() {
            return userId;
        }

    }
}
