/*
 * Maps a reply listing document types, each with an id, a name and an icon, together with a status
 * string and an is_add_doc string; Gson fills the fields by key and the getters return them as
 * stored.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DocumentTypeResponse {

    @SerializedName("document_type_list")
    @Expose
    private List<DocumentType> documentTypeList;
    /**
     * Held as a raw string, so callers decide how to read it as a flag.
     */
    @SerializedName("is_add_doc")
    @Expose
    private String is_add_doc;
    @SerializedName("status")
    @Expose
    private String status;

    public List<DocumentType> getDocumentTypeList() {
        return documentTypeList;
    }

    public String getIs_add_doc() {
        return is_add_doc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Static nested class so Gson can build one per array element without an outer instance.
     */
    public static class DocumentType {

        @SerializedName("document_icon")
        @Expose
        private String documentIcon;
        @SerializedName("document_type_id")
        @Expose
        private String documentTypeId;
        @SerializedName("document_type_name")
        @Expose
        private String documentTypeName;

        public String getDocumentIcon() {
            return documentIcon;
        }

        public String getDocumentTypeId() {
            return documentTypeId;
        }

        public String getDocumentTypeName() {
            return documentTypeName;
        }

    }
}
