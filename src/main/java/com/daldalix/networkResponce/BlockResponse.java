/*
 * Carries a registration and setup reply: lists of blocks, member categories, professional types
 * and refer types, a list typed by HomeMenuResponse.AppPackName, and many settings flags. Gson
 * fills every field by reflection from the keys named in @SerializedName. The class offers only
 * getters, so after parsing the top level is read-only. Most flags are kept as the raw strings the
 * server sent, so callers compare the text themselves. The exceptions are is_firebase and
 * show_professional_type, which are real booleans and default to false when their key is missing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BlockResponse {

    /**
     * Kept as the raw JSON string with no conversion to a boolean, so any comparison against an
     * expected value is up to the caller, and an absent key yields null.
     */
    @SerializedName("advocate_code_required")
    @Expose
    private String advocate_code_required;
    @SerializedName("association_type")
    @Expose
    private String association_type;
    @SerializedName("block")
    @Expose
    private List<Block> block;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("default_company_name")
    @Expose
    private String default_company_name;
    @SerializedName("guest_user_allow")
    @Expose
    private String guest_user_allow;
    @SerializedName("have_you_registred_member")
    @Expose
    private String have_you_registred_member;
    @SerializedName("hide_company_name")
    @Expose
    private String hide_company_name;
    @SerializedName("hyperlink_find_number")
    @Expose
    private String hyperlink_find_number;
    /**
     * A primitive boolean, so a missing is_firebase key reads as false instead of null; the getter
     * name isIs_firebase applies the is-prefix pattern to the field name as it stands.
     */
    @SerializedName("is_firebase")
    @Expose
    private boolean is_firebase;
    /**
     * A count sent as text that callers must parse to an integer themselves; a null or non-numeric
     * value makes Integer.parseInt throw.
     */
    @SerializedName("max_registration_document_count")
    @Expose
    private String max_registration_document_count;
    /**
     * Each entry is a Member_category, pairing a display name with its id.
     */
    @SerializedName("member_category")
    @Expose
    private List<Member_category> member_category;
    @SerializedName("membership_joining_date_require")
    @Expose
    private String membership_joining_date_require;
    @SerializedName("membership_joining_proof_required")
    @Expose
    private String membership_joining_proof_required;
    @SerializedName("membership_number_auto_generate")
    @Expose
    private String membership_number_auto_generate;
    /**
     * The message and status fields are free text from the server. Nothing here checks status
     * before other fields are read, so a failed reply may leave the lists null.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("middle_name_action")
    @Expose
    private String middle_name_action;
    @SerializedName("otp_at_registration_time")
    @Expose
    private String otp_at_registration_time;
    @SerializedName("otp_on_call")
    @Expose
    private String otp_on_call;
    @SerializedName("otp_on_text")
    @Expose
    private String otp_on_text;
    @SerializedName("payment_at_registration_time")
    @Expose
    private String payment_at_registration_time;
    @SerializedName("professional_type_categories")
    @Expose
    private List<ProfessionalTypeCategoriesList> professionalTypeCategories;
    @SerializedName("profile_photo_required")
    @Expose
    private String profile_photo_required;
    @SerializedName("refer_type_list")
    @Expose
    private List<ReferTypeList> referTypeList;
    @SerializedName("registration_document_required")
    @Expose
    private String registration_document_required;
    @SerializedName("sanad_date_required")
    @Expose
    private String sanad_date_required;
    /**
     * A primitive boolean, so it reads false when the reply omits show_professional_type.
     */
    @SerializedName("show_professional_type")
    @Expose
    private boolean showProfessionalType;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The element type comes from HomeMenuResponse, so this list parses with whatever field
     * mapping that class defines for its AppPackName entries.
     */
    @SerializedName("upi_list")
    @Expose
    private List<HomeMenuResponse.AppPackName> upiList;
    @SerializedName("zipcode_at_registration_time")
    @Expose
    private String zipcode_at_registration_time;

    public String getAdvocate_code_required() {
        return advocate_code_required;
    }

    public String getAssociation_type() {
        return association_type;
    }

    public List<Block> getBlock() {
        return block;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDefault_company_name() {
        return default_company_name;
    }

    public String getGuest_user_allow() {
        return guest_user_allow;
    }

    public String getHave_you_registred_member() {
        return have_you_registred_member;
    }

    public String getHide_company_name() {
        return hide_company_name;
    }

    public String getHyperlink_find_number() {
        return hyperlink_find_number;
    }

    public boolean isIs_firebase() {
        return is_firebase;
    }

    public String getMax_registration_document_count() {
        return max_registration_document_count;
    }

    public List<Member_category> getMember_category() {
        return member_category;
    }

    public String getMembership_joining_date_require() {
        return membership_joining_date_require;
    }

    public String getMembership_joining_proof_required() {
        return membership_joining_proof_required;
    }

    public String getMembership_number_auto_generate() {
        return membership_number_auto_generate;
    }

    public String getMessage() {
        return message;
    }

    public String getMiddle_name_action() {
        return middle_name_action;
    }

    public String getOtp_at_registration_time() {
        return otp_at_registration_time;
    }

    public String getOtp_on_call() {
        return otp_on_call;
    }

    public String getOtp_on_text() {
        return otp_on_text;
    }

    public String getPayment_at_registration_time() {
        return payment_at_registration_time;
    }

    public List<ProfessionalTypeCategoriesList> getProfessionalTypeCategories() {
        return professionalTypeCategories;
    }

    public String getProfile_photo_required() {
        return profile_photo_required;
    }

    public List<ReferTypeList> getReferTypeList() {
        return referTypeList;
    }

    public String getRegistration_document_required() {
        return registration_document_required;
    }

    public String getSanad_date_required() {
        return sanad_date_required;
    }

    public boolean isShowProfessionalType() {
        return showProfessionalType;
    }

    public String getStatus() {
        return status;
    }

    public List<HomeMenuResponse.AppPackName> getUpiList() {
        return upiList;
    }

    public String getZipcode_at_registration_time() {
        return zipcode_at_registration_time;
    }

    /**
     * The block entry for this reply, with active and total_population fields. It is a distinct
     * type from BlockFloorDataResponse.Block despite sharing the simple name.
     */
    public static class Block {

        @SerializedName("active")
        @Expose
        private boolean active;
        @SerializedName("block_id")
        @Expose
        private String blockId;
        @SerializedName("block_name")
        @Expose
        private String blockName;
        @SerializedName("total_population")
        @Expose
        private String total_population;

        /**
         * These setters let calling code overwrite the parsed active flag and population after
         * Gson has filled the object, so the entry is mutable locally.
         */
        public void setActive(boolean active) {
            this.active = active;
        }

        public String getBlockId() {
            return blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public void setTotal_population(String total_population) {
            this.total_population = total_population;
        }

    }

    public static class MemberCategory {

        @SerializedName("member_category_id")
        @Expose
        private String member_category_id;

        public String getMember_category_id() {
            return member_category_id;
        }

    }

    /**
     * The element type of the member_category list, holding a display name and its id as strings.
     */
    public static class Member_category {

        @SerializedName("category_name")
        @Expose
        private String category_name;
        @SerializedName("member_category_id")
        @Expose
        private String member_category_id;

        public String getCategory_name() {
            return category_name;
        }

        public String getMember_category_id() {
            return member_category_id;
        }

    }

    /**
     * Each professional type has an id, a name and a document string, all kept as text exactly as
     * sent.
     */
    public static class ProfessionalTypeCategoriesList {

        @SerializedName("professional_type_id")
        @Expose
        private String professionalTypeId;
        @SerializedName("professional_type_name")
        @Expose
        private String professionalTypeName;
        @SerializedName("professional_type_document")
        @Expose
        private String professional_type_document;

        public String getProfessionalTypeId() {
            return professionalTypeId;
        }

        public String getProfessionalTypeName() {
            return professionalTypeName;
        }

        public String getProfessional_type_document() {
            return professional_type_document;
        }

    }

    /**
     * The element of refer_type_list; refer_type, its id and value_name are all read as raw
     * strings.
     */
    public static class ReferTypeList {

        @SerializedName("refer_type")
        @Expose
        private String refer_type;
        @SerializedName("refer_type_id")
        @Expose
        private String refer_type_id;
        @SerializedName("value_name")
        @Expose
        private String value_name;

        public String getRefer_type() {
            return refer_type;
        }

        public String getRefer_type_id() {
            return refer_type_id;
        }

        public String getValue_name() {
            return value_name;
        }

    }
}
