/*
 * Gson target for an app-version reply. It holds version code and name, language version, share
 * text and image, a banner and a registration flag, all read-only after parsing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("back_banner")
    @Expose
    private String backBanner;
    @SerializedName("language_version")
    @Expose
    private String languageVersion;
    /**
     * A boxed Boolean has three states: true, false, or null when the key is absent. Unboxing null
     * into a boolean throws NullPointerException, so compare with Boolean.TRUE.equals.
     */
    @SerializedName("registration_hide")
    @Expose
    private Boolean registration_hide;
    @SerializedName("share_app_text")
    @Expose
    private String share_app_text;
    @SerializedName("share_image_url")
    @Expose
    private String share_image_url;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The version code is a String, so it must be parsed before comparing versions. As strings,
     * "9" sorts after "10".
     */
    @SerializedName("version_code")
    @Expose
    private String versionCode;
    @SerializedName("version_name")
    @Expose
    private String versionName;

    public String getBackBanner() {
        return backBanner;
    }

    public String getLanguageVersion() {
        return languageVersion;
    }

    public Boolean getRegistration_hide() {
        return registration_hide;
    }

    public String getShare_app_text() {
        return share_app_text;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public String getStatus() {
        return status;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

}
