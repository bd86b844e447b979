/*
 * Holds one association's profile as flat text fields: contacts, address, coordinates, images,
 * name and status. It also holds two lists, Commitie members and CommitteeType entries, all filled
 * by Gson by reflection. Both nested classes carry a "committee_type_id" string, and that is the
 * only field the two lists share. CommitteeType's active flag is the only value here with a
 * setter, so it is the one value that can change after parsing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AssociationDetailsResponse {

    @SerializedName("association_email")
    @Expose
    private String associationEmail;
    @SerializedName("association_phone_number")
    @Expose
    private String associationPhoneNumber;
    @SerializedName("association_website")
    @Expose
    private String associationWebsite;
    /**
     * The key is "commitie", matching the reply. Keep the annotation spelled exactly so, or the
     * list parses as null.
     */
    @SerializedName("commitie")
    @Expose
    private List<Commitie> commitie;
    /**
     * This list is independent of commitie. Nothing here checks that each Commitie.committeeTypeId
     * names an entry in it.
     */
    @SerializedName("committee_type")
    @Expose
    private List<CommitteeType> committeeType;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    /**
     * The JSON key is spelled "socieaty_logo". Correcting the spelling in the annotation would
     * leave this field unfilled.
     */
    @SerializedName("socieaty_logo")
    @Expose
    private String socieatyLogo;
    @SerializedName("society_address")
    @Expose
    private String societyAddress;
    /**
     * The coordinates stay strings. A missing or non-numeric value fails only when a caller tries
     * to parse it.
     */
    @SerializedName("society_latitude")
    @Expose
    private String societyLatitude;
    @SerializedName("society_longitude")
    @Expose
    private String societyLongitude;
    @SerializedName("society_name")
    @Expose
    private String societyName;
    @SerializedName("status")
    @Expose
    private String status;

    public String getAssociationEmail() {
        return associationEmail;
    }

    public String getAssociationPhoneNumber() {
        return associationPhoneNumber;
    }

    public String getAssociationWebsite() {
        return associationWebsite;
    }

    public List<Commitie> getCommitie() {
        return commitie;
    }

    public List<CommitteeType> getCommitteeType() {
        return committeeType;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getSocieatyLogo() {
        return socieatyLogo;
    }

    public String getSocietyAddress() {
        return societyAddress;
    }

    public String getSocietyLatitude() {
        return societyLatitude;
    }

    public String getSocietyLongitude() {
        return societyLongitude;
    }

    public String getSocietyName() {
        return societyName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One committee member row, with every field as text. Its committeeTypeId uses the same key as
     * CommitteeType.committeeTypeId.
     */
    public static class Commitie {

        @SerializedName("admin_email")
        @Expose
        private String adminEmail;
        @SerializedName("admin_mobile")
        @Expose
        private String adminMobile;
        @SerializedName("admin_name")
        @Expose
        private String adminName;
        @SerializedName("admin_profile")
        @Expose
        private String adminProfile;
        @SerializedName("committee_type_id")
        @Expose
        private String committeeTypeId;
        /**
         * The Java names mix camelCase with the JSON's snake_case. Getters follow the field names,
         * so getCommittee_duration and getShort_name keep the underscore.
         */
        @SerializedName("committee_duration")
        @Expose
        private String committee_duration;
        @SerializedName("role_name")
        @Expose
        private String roleName;
        @SerializedName("short_name")
        @Expose
        private String short_name;

        public String getAdminEmail() {
            return adminEmail;
        }

        public String getAdminMobile() {
            return adminMobile;
        }

        public String getAdminName() {
            return adminName;
        }

        public String getAdminProfile() {
            return adminProfile;
        }

        public String getCommitteeTypeId() {
            return committeeTypeId;
        }

        public String getCommittee_duration() {
            return committee_duration;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getShort_name() {
            return short_name;
        }

    }

    /**
     * One committee type entry. Its active value comes from the JSON but can be overwritten
     * afterwards through setActive.
     */
    public static class CommitteeType {

        /**
         * A primitive boolean: a missing or null value leaves it false. A JSON string here is read
         * with Boolean.parseBoolean.
         */
        @SerializedName("active")
        @Expose
        private boolean active;
        @SerializedName("committee_type_id")
        @Expose
        private String committeeTypeId;
        @SerializedName("committee_type_name")
        @Expose
        private String committeeTypeName;

        public boolean getActive() {
            return active;
        }

        /**
         * Changes this parsed instance in place, so any code holding the same list sees the new
         * value.
         */
        public void setActive(boolean active) {
            this.active = active;
        }

        public String getCommitteeTypeId() {
            return committeeTypeId;
        }

        public String getCommitteeTypeName() {
            return committeeTypeName;
        }

    }
}
