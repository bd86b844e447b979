/*
 * Gson target for one access card's details: the applicant's names, job and work location,
 * emergency contact, photos, a list of id-proof documents, a list of vehicles, and several status
 * and message strings. The outer class and both nested types are Serializable, so the whole parsed
 * object, lists included, can travel as a Bundle or Intent extra. Gson's default ArrayList keeps
 * the lists serializable. There are no setters, and a missing key leaves its field null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ViewAccessCardDetails implements Serializable {

    @SerializedName("access_card_id")
    @Expose
    private String accessCardId;
    @SerializedName("access_card_status")
    @Expose
    private String access_card_status;
    @SerializedName("applicant_photo")
    @Expose
    private String applicantPhoto;
    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * The country code is kept apart from the number; nothing here joins them, so a caller that
     * dials or shows the full number must combine the two itself.
     */
    @SerializedName("emergency_contact_country_code")
    @Expose
    private String emergencyContactCountryCode;
    @SerializedName("emergency_contact_name")
    @Expose
    private String emergencyContactName;
    @SerializedName("emergency_contact_number")
    @Expose
    private String emergencyContactNumber;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * One entry per document, each a name and a URL string. The field is null when the key is
     * missing and an empty list when the server sends [].
     */
    @SerializedName("id_proof_doc")
    @Expose
    private List<IdProofDoc> idProofDoc;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("main_access_id")
    @Expose
    private String main_access_id;
    /**
     * message, request_status_message and status come from three separate keys; none is derived
     * from another here.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("middle_name")
    @Expose
    private String middleName;
    @SerializedName("old_applicant_photo")
    @Expose
    private String old_applicant_photo;
    @SerializedName("old_id_proof")
    @Expose
    private String old_id_proof;
    @SerializedName("personal_email")
    @Expose
    private String personal_email;
    @SerializedName("request_status_message")
    @Expose
    private String request_status_message;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Named in the singular but holds a list; each element is one Vehicle, and the list may be
     * empty or null.
     */
    @SerializedName("vehicle")
    @Expose
    private List<Vehicle> vehicle;
    @SerializedName("work_location")
    @Expose
    private String workLocation;

    public String getAccessCardId() {
        return accessCardId;
    }

    public String getAccess_card_status() {
        return access_card_status;
    }

    public String getApplicantPhoto() {
        return applicantPhoto;
    }

    public String getDepartment() {
        return department;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmergencyContactCountryCode() {
        return emergencyContactCountryCode;
    }

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public String getEmergencyContactNumber() {
        return emergencyContactNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public List<IdProofDoc> getIdProofDoc() {
        return idProofDoc;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMain_access_id() {
        return main_access_id;
    }

    public String getMessage() {
        return message;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getOld_applicant_photo() {
        return old_applicant_photo;
    }

    public String getOld_id_proof() {
        return old_id_proof;
    }

    public String getPersonal_email() {
        return personal_email;
    }

    public String getRequest_status_message() {
        return request_status_message;
    }

    public String getStatus() {
        return status;
    }

    public List<Vehicle> getVehicle() {
        return vehicle;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    /**
     * A document's name and URL, both kept exactly as sent; no URL is checked or built here.
     */
    public static class IdProofDoc implements Serializable {

        @SerializedName("doc_name")
        @Expose
        private String docName;
        @SerializedName("doc_url")
        @Expose
        private String docUrl;

        public String getDocName() {
            return docName;
        }

        public String getDocUrl() {
            return docUrl;
        }

    }

    /**
     * Every vehicle value, the parking number included, is a String, so values such as "A-12" and
     * "12" both parse without error.
     */
    public static class Vehicle implements Serializable {

        @SerializedName("allotted_parking_no")
        @Expose
        private String allottedParkingNo;
        @SerializedName("vehicle_model")
        @Expose
        private String vehicleModel;
        @SerializedName("vehicle_rto_number")
        @Expose
        private String vehicleRtoNumber;
        @SerializedName("vehicle_type")
        @Expose
        private String vehicleType;

        public String getAllottedParkingNo() {
            return allottedParkingNo;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getVehicleRtoNumber() {
            return vehicleRtoNumber;
        }

        public String getVehicleType() {
            return vehicleType;
        }

    }
}
