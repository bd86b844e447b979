/*
 * Decodes a notes reply with Gson. The error flag, size, message and status come from top-level
 * keys, and the notes array becomes a list of NotesItem objects. Neither class implements
 * Serializable, so they cannot go through Java serialization.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NotesResponse {

    @SerializedName("error")
    @Expose
    private boolean error;
    /**
     * Taken from the list_size key exactly as sent. Nothing here ties it to notes.size(), so the
     * two can differ, and it is 0 when the key is absent.
     */
    @SerializedName("list_size")
    @Expose
    private int listSize;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("notes")
    @Expose
    private List<NotesItem> notes;
    @SerializedName("status")
    @Expose
    private String status;

    public boolean isError() {
        return error;
    }

    public int getListSize() {
        return listSize;
    }

    public String getMessage() {
        return message;
    }

    public List<NotesItem> getNotes() {
        return notes;
    }

    /**
     * Returns the same list as getNotes, not a copy, so a change made through either one is seen
     * by both.
     */
    public List<NotesItem> getNotesList() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public static class NotesItem {

        @SerializedName("admin_id")
        @Expose
        private String adminId;
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("note_description")
        @Expose
        private String noteDescription;
        @SerializedName("note_id")
        @Expose
        private String noteId;
        @SerializedName("note_title")
        @Expose
        private String noteTitle;
        /**
         * Stays false when the key is absent. A JSON string is also accepted, and only "true", in
         * any letter case, gives true.
         */
        @SerializedName("share_with_admin")
        @Expose
        private boolean shareWithAdmin;

        public String getAdminId() {
            return adminId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getNoteDescription() {
            return noteDescription;
        }

        public String getNoteId() {
            return noteId;
        }

        public String getNoteTitle() {
            return noteTitle;
        }

        public boolean isShareWithAdmin() {
            return shareWithAdmin;
        }

    }
}
