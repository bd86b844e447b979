/*
 * Holds one member's professional profile as a flat set of Strings, plus a status. These cover
 * company contact details, logo, brochure and visiting-card links, social links, designation,
 * description, map coordinates and search keywords. Gson fills every field from the key in its
 * @SerializedName, and the class only reads them back, so there are no nested objects, no lists
 * and no setters. An absent key leaves its field null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfessionalDetailResponse {

    /**
     * Read as one String rather than a list, so any splitting of it falls to the caller.
     */
    @SerializedName("business_categories_sub")
    @Expose
    private String business_categories_sub;
    @SerializedName("company_address")
    @Expose
    private String companyAddress;
    @SerializedName("company_brochure")
    @Expose
    private String companyBrochure;
    @SerializedName("company_contact_number")
    @Expose
    private String companyContactNumber;
    @SerializedName("company_email")
    @Expose
    private String companyEmail;
    /**
     * Two logo values, current and old, are kept from separate keys; this class never chooses
     * between them.
     */
    @SerializedName("company_logo")
    @Expose
    private String companyLogo;
    @SerializedName("company_logo_old")
    @Expose
    private String companyLogoOld;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_website")
    @Expose
    private String companyWebsite;
    /**
     * The five social links use snake-case field names, while most other fields use camel case,
     * and the getters keep each field's spelling.
     */
    @SerializedName("company_facebook_link")
    @Expose
    private String company_facebook_link;
    @SerializedName("company_instagram_link")
    @Expose
    private String company_instagram_link;
    @SerializedName("company_linked_in_link")
    @Expose
    private String company_linked_in_link;
    @SerializedName("company_twitter_link")
    @Expose
    private String company_twitter_link;
    @SerializedName("company_youtube_link")
    @Expose
    private String company_youtube_link;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("employment_description")
    @Expose
    private String employmentDescription;
    /**
     * Latitude and longitude arrive as Strings, so a numeric parse of an empty or malformed value
     * will fail.
     */
    @SerializedName("plot_lattitude")
    @Expose
    private String plotLattitude;
    @SerializedName("plot_longitude")
    @Expose
    private String plotLongitude;
    /**
     * Free text, separate from the category fields.
     */
    @SerializedName("professional_other")
    @Expose
    private String professionalOther;
    @SerializedName("search_keyword")
    @Expose
    private String searchKeyword;
    /**
     * Present on this reply alongside the profile fields. No message key is mapped, unlike in
     * ProfilePicResponse.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    /**
     * Like the logo and brochure fields, a String that the class neither fetches nor checks.
     */
    @SerializedName("visiting_card")
    @Expose
    private String visitingCard;

    public String getBusiness_categories_sub() {
        return business_categories_sub;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyBrochure() {
        return companyBrochure;
    }

    public String getCompanyContactNumber() {
        return companyContactNumber;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyLogoOld() {
        return companyLogoOld;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public String getCompany_facebook_link() {
        return company_facebook_link;
    }

    public String getCompany_instagram_link() {
        return company_instagram_link;
    }

    public String getCompany_linked_in_link() {
        return company_linked_in_link;
    }

    public String getCompany_twitter_link() {
        return company_twitter_link;
    }

    public String getCompany_youtube_link() {
        return company_youtube_link;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmploymentDescription() {
        return employmentDescription;
    }

    public String getPlotLattitude() {
        return plotLattitude;
    }

    public String getPlotLongitude() {
        return plotLongitude;
    }

    public String getProfessionalOther() {
        return professionalOther;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public String getStatus() {
        return status;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getVisitingCard() {
        return visitingCard;
    }

}
