/*
 * A reply model with a list of AssociationAbout entries under "association_about" and a text
 * "status". Each entry holds three strings: a hyperlink, the data and a type. Gson fills
 * everything by reflection, so a missing key gives null rather than an empty string or list.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AssociationAboutResponse {

    @SerializedName("association_about")
    @Expose
    private List<AssociationAbout> associationAbout;
    @SerializedName("status")
    @Expose
    private String status;

    public List<AssociationAbout> getAssociationAbout() {
        return associationAbout;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Unlike several sibling models, this class does not implement Serializable, so it cannot be
     * written with Java serialization as it stands.
     */
    public static class AssociationAbout {

        @SerializedName("about_hyper_link")
        @Expose
        private String aboutHyperLink;
        @SerializedName("association_about_data")
        @Expose
        private String associationAboutData;
        @SerializedName("association_about_type")
        @Expose
        private String associationAboutType;

        public String getAboutHyperLink() {
            return aboutHyperLink;
        }

        public String getAssociationAboutData() {
            return associationAboutData;
        }

        public String getAssociationAboutType() {
            return associationAboutType;
        }

    }
}
