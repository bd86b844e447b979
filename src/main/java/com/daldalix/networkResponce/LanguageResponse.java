/*
 * Gson target for a language list: a status, a message and a language array whose entries give an
 * id, a name and a file reference, plus a local selection flag that the list screen toggles.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Languages offered for a country (getLanguageNew). */
public class LanguageResponse implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("language")
    private List<Language> language;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<Language> getLanguage() {
        return language;
    }

    public static class Language implements Serializable {
        @Expose
        @SerializedName("language_id")
        private String languageId;
        @Expose
        @SerializedName("language_name")
        private String languageName;
        @Expose
        @SerializedName("language_file")
        private String languageFile;
        /** Selection state of the list row; never sent by the server. */
        private boolean clicked;

        public String getLanguageId() {
            return languageId;
        }

        public String getLanguageName() {
            return languageName;
        }

        public String getLanguageFile() {
            return languageFile;
        }

        public boolean isClicked() {
            return clicked;
        }

        /**
         * Sets the flag on this object only; turning one entry on does not turn the others off, so
         * single selection must clear the rest itself.
         */
        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }
    }
}
