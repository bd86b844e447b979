/*
 * Holds one society profile reply: contact details for the association and builder, bike and car
 * capacity and allocation, counts of blocks, units, staff and population, coordinates, images and
 * a list of committee members. Gson fills the fields by reflection using the @SerializedName keys,
 * including keys spelled as the server sends them, such as bike_capcity, commitie and
 * socieaty_logo. The class offers only getters. Every value is a string, numeric ones included, so
 * calculations need parsing first.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BuildingDetailsResponse {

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
     * Allocation and capacity arrive as separate strings, so working out free spaces means parsing
     * both. For example, capacity "40" minus allocated "25" gives 15, and either value may be null
     * when its key is absent.
     */
    @SerializedName("bike_allocate")
    @Expose
    private String bike_allocate;
    @SerializedName("bike_capcity")
    @Expose
    private String bike_capcity;
    @SerializedName("builder_address")
    @Expose
    private String builderAddress;
    @SerializedName("builder_mobile")
    @Expose
    private String builderMobile;
    @SerializedName("builder_name")
    @Expose
    private String builderName;
    @SerializedName("car_allocate")
    @Expose
    private String car_allocate;
    @SerializedName("car_capcity")
    @Expose
    private String car_capcity;
    /**
     * An absent commitie key leaves this null rather than an empty list.
     */
    @SerializedName("commitie")
    @Expose
    private List<Commitie> commitie;
    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * These counts are sent as text, and no parsing is done here.
     */
    @SerializedName("no_of_blocks")
    @Expose
    private String noOfBlocks;
    @SerializedName("no_of_population")
    @Expose
    private String noOfPopulation;
    @SerializedName("no_of_staff")
    @Expose
    private String noOfStaff;
    @SerializedName("no_of_units")
    @Expose
    private String noOfUnits;
    @SerializedName("socieaty_logo")
    @Expose
    private String socieaty_logo;
    @SerializedName("society_address")
    @Expose
    private String societyAddress;
    @SerializedName("society_based")
    @Expose
    private String societyBased;
    /**
     * Latitude and longitude are strings, so a caller needing numbers must parse them, for example
     * with Double.parseDouble, which throws on null or non-numeric text.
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

    public String getBike_allocate() {
        return bike_allocate;
    }

    public String getBike_capcity() {
        return bike_capcity;
    }

    public String getBuilderAddress() {
        return builderAddress;
    }

    public String getBuilderMobile() {
        return builderMobile;
    }

    public String getBuilderName() {
        return builderName;
    }

    public String getCar_allocate() {
        return car_allocate;
    }

    public String getCar_capcity() {
        return car_capcity;
    }

    public List<Commitie> getCommitie() {
        return commitie;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public String getMessage() {
        return message;
    }

    public String getNoOfBlocks() {
        return noOfBlocks;
    }

    public String getNoOfPopulation() {
        return noOfPopulation;
    }

    public String getNoOfStaff() {
        return noOfStaff;
    }

    public String getNoOfUnits() {
        return noOfUnits;
    }

    public String getSocieaty_logo() {
        return socieaty_logo;
    }

    public String getSocietyAddress() {
        return societyAddress;
    }

    public String getSocietyBased() {
        return societyBased;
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
     * One committee member: admin name, email, mobile, profile string and role name, all kept as
     * sent.
     */
    public static class Commitie {

        @SerializedName("admin_email")
        @Expose
        private String admin_email;
        @SerializedName("admin_mobile")
        @Expose
        private String admin_mobile;
        @SerializedName("admin_name")
        @Expose
        private String admin_name;
        @SerializedName("admin_profile")
        @Expose
        private String admin_profile;
        /**
         * The role_name key maps to a camel-case field while the sibling admin fields keep
         * underscore names; both map correctly because the annotation, not the field name, decides
         * the key.
         */
        @SerializedName("role_name")
        @Expose
        private String roleName;

        public String getAdmin_email() {
            return admin_email;
        }

        public String getAdmin_mobile() {
            return admin_mobile;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public String getAdmin_profile() {
            return admin_profile;
        }

        public String getRoleName() {
            return roleName;
        }

    }
}
