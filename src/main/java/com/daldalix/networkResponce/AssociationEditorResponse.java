/*
 * A reply model with a list of AssociationEditor entries under "association_editor" and a text
 * "status". Each entry holds three strings keyed "editor_hyper_link", "editor_text_data" and
 * "editor_type". The shape matches AssociationAboutResponse, but the keys differ, so one class
 * cannot parse both without changing the annotations.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AssociationEditorResponse {

    @SerializedName("association_editor")
    @Expose
    private List<AssociationEditor> associationEditor;
    @SerializedName("status")
    @Expose
    private String status;

    public List<AssociationEditor> getAssociationEditor() {
        return associationEditor;
    }

    public String getStatus() {
        return status;
    }

    public static class AssociationEditor {

        @SerializedName("editor_hyper_link")
        @Expose
        private String editorHyperLink;
        @SerializedName("editor_text_data")
        @Expose
        private String editorTextData;
        @SerializedName("editor_type")
        @Expose
        private String editorType;

        public String getEditorHyperLink() {
            return editorHyperLink;
        }

        public String getEditorTextData() {
            return editorTextData;
        }

        public String getEditorType() {
            return editorType;
        }

    }
}
