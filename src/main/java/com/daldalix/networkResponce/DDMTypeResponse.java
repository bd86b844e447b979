/*
 * Maps a reply listing document types, each with an id, a name and an icon value, beside a status
 * string.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DDMTypeResponse {

    @SerializedName("ddm_type_list")
    @Expose
    private List<DdmType> ddmTypeList;
    @SerializedName("status")
    @Expose
    private String status;

    public List<DdmType> getDdmTypeList() {
        return ddmTypeList;
    }

    public String getStatus() {
        return status;
    }

    public static class DdmType {

        /**
         * Uses the same "ddm_id" key as DDMDocumentResponse.DDMList; the two classes parse it
         * independently, each into a String.
         */
        @SerializedName("ddm_id")
        @Expose
        private String ddmId;
        @SerializedName("ddm_name")
        @Expose
        private String ddmName;
        /**
         * Null when the key is absent.
         */
        @SerializedName("document_icon")
        @Expose
        private String documentIcon;

        public String getDdmId() {
            return ddmId;
        }

        public String getDdmName() {
            return ddmName;
        }

        public String getDocumentIcon() {
            return documentIcon;
        }

    }
}
