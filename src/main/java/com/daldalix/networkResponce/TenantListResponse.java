/*
 * Models a tenant list reply that comes under the JSON key tenats, together with a status string.
 * Each Tenat holds names, a profile image, status text and a user id. The outer and nested classes
 * implement Serializable, so a parsed list can be passed on as a whole through Java serialization.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TenantListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("tenats")
    @Expose
    private List<Tenat> tenats;

    public String getStatus() {
        return status;
    }

    public List<Tenat> getTenats() {
        return tenats;
    }

    public static class Tenat implements Serializable {

        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("tenant_full_name")
        @Expose
        private String tenantFullName;
        /**
         * tenant_status_view and tenant_user_status are separate string keys. This class keeps
         * both exactly as parsed and does not tie one to the other.
         */
        @SerializedName("tenant_status_view")
        @Expose
        private String tenantStatusView;
        @SerializedName("tenant_user_profile")
        @Expose
        private String tenantUserProfile;
        @SerializedName("tenant_user_status")
        @Expose
        private String tenantUserStatus;
        @SerializedName("user_id")
        @Expose
        private String userId;

        public String getShort_name() {
            return short_name;
        }

        public String getTenantFullName() {
            return tenantFullName;
        }

        public String getTenantStatusView() {
            return tenantStatusView;
        }

        public String getTenantUserProfile() {
            return tenantUserProfile;
        }

        public String getTenantUserStatus() {
            return tenantUserStatus;
        }

        public String getUserId() {
            return userId;
        }

    }
}
