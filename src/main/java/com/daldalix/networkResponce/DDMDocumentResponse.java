/*
 * Maps a document list reply: the "list" array becomes DDMList entries, each with an id, a file
 * value, a title, a description, a path, a type and an upload date, next to a status string.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DDMDocumentResponse {

    @SerializedName("list")
    @Expose
    private List<DDMList> list;

    @SerializedName("status")
    @Expose
    private String status;

    public List<DDMList> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }

    public static class DDMList {

        @SerializedName("ddm_id")
        @Expose
        private String ddmId;
        @SerializedName("document_file")
        @Expose
        private String documentFile;
        /**
         * The "ducument_*" keys and "uploade_date" must stay spelled as written, since Gson
         * matches key strings exactly; the Java names can change freely.
         */
        @SerializedName("ducument_description")
        @Expose
        private String ducumentDescription;
        /**
         * documentFile and ducumentPath come from different keys; this class does not join them,
         * so any full location is built by the reader.
         */
        @SerializedName("ducument_path")
        @Expose
        private String ducumentPath;
        @SerializedName("ducument_title")
        @Expose
        private String ducumentTitle;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("uploade_date")
        @Expose
        private String uploadeDate;

        public String getDdmId() {
            return ddmId;
        }

        public String getDocumentFile() {
            return documentFile;
        }

        public String getDucumentDescription() {
            return ducumentDescription;
        }

        public String getDucumentPath() {
            return ducumentPath;
        }

        public String getDucumentTitle() {
            return ducumentTitle;
        }

        public String getType() {
            return type;
        }

        public String getUploadeDate() {
            return uploadeDate;
        }

    }
}
