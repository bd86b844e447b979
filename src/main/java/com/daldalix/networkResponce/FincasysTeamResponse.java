/*
 * Describes a support-contact reply: top-level strings give mobile, alternate number, email,
 * website and available time, and "fincasys_team" becomes a list of FincasysTeam entries with
 * name, designation and photo. Everything is read-only after Gson fills it.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FincasysTeamResponse {

    /**
     * The key is spelled "availble_time" and the annotation must keep that spelling; the value is
     * a String, not parsed into a time.
     */
    @SerializedName("availble_time")
    @Expose
    private String availbleTime;
    /**
     * Phone numbers are Strings, so leading zeros or a "+" prefix survive as sent.
     */
    @SerializedName("fincasys_alternate_no")
    @Expose
    private String fincasysAlternateNo;
    @SerializedName("fincasys_email")
    @Expose
    private String fincasysEmail;
    @SerializedName("fincasys_mobile")
    @Expose
    private String fincasysMobile;
    @SerializedName("fincasys_team")
    @Expose
    private List<FincasysTeam> fincasysTeam;
    @SerializedName("fincasys_website")
    @Expose
    private String fincasysWebsite;
    @SerializedName("status")
    @Expose
    private String status;

    public String getAvailbleTime() {
        return availbleTime;
    }

    public String getFincasysAlternateNo() {
        return fincasysAlternateNo;
    }

    public String getFincasysEmail() {
        return fincasysEmail;
    }

    public String getFincasysMobile() {
        return fincasysMobile;
    }

    public List<FincasysTeam> getFincasysTeam() {
        return fincasysTeam;
    }

    public String getFincasysWebsite() {
        return fincasysWebsite;
    }

    public String getStatus() {
        return status;
    }

    public static class FincasysTeam {

        @SerializedName("team_designation")
        @Expose
        private String teamDesignation;
        @SerializedName("team_name")
        @Expose
        private String teamName;
        /**
         * The photo is a String reference as sent; this class does not build or check it.
         */
        @SerializedName("team_photo")
        @Expose
        private String teamPhoto;

        public String getTeamDesignation() {
            return teamDesignation;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamPhoto() {
            return teamPhoto;
        }

    }
}
