/*
 * Maps a reply made of top-level strings (account, autoclose, level, status, unit_status,
 * user_type and one approval setting) plus a nested Default object parsed from the "default" key.
 * Default groups per-unit values: names, unit id and type, and a set of privacy, dnd and alert
 * settings. Every value, settings included, is a String. None is interpreted here, and a missing
 * key gives null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteHistory {

    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("autoclose")
    @Expose
    private String autoclose;
    @SerializedName("default")
    @Expose
    private Default defaultValue;
    @SerializedName("gate_security_for_childs_tnt_approval")
    @Expose
    private String gateSecurityForChildsTntApproval;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("unit_status")
    @Expose
    private String unit_status;
    @SerializedName("user_type")
    @Expose
    private String userType;

    public String getAccount() {
        return account;
    }

    public String getAutoclose() {
        return autoclose;
    }

    public Default getDefault() {
        return defaultValue;
    }

    public String getGateSecurityForChildsTntApproval() {
        return gateSecurityForChildsTntApproval;
    }

    public String getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }

    public String getUnit_status() {
        return unit_status;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Nested type for the "default" object. If that key is absent or JSON null, getDefault returns
     * null, so callers must check for null before reading its getters.
     */
    public static class Default {

        @SerializedName("child_security")
        @Expose
        private String childSecurity;
        /**
         * cu_firstname and cu_lastname arrive separately; joining them into one name is left to
         * the reader.
         */
        @SerializedName("cu_firstname")
        @Expose
        private String cuFirstname;
        @SerializedName("cu_lastname")
        @Expose
        private String cuLastname;
        @SerializedName("cu_unit_privacy")
        @Expose
        private String cuUnitPrivacy;
        @SerializedName("cu_unit_type")
        @Expose
        private String cuUnitType;
        @SerializedName("cu_unitid")
        @Expose
        private String cuUnitid;
        /**
         * dnd_child and dnd_visitor are two keys filling two separate fields; a reply can send one
         * without the other.
         */
        @SerializedName("dnd_child")
        @Expose
        private String dndChild;
        @SerializedName("dnd_visitor")
        @Expose
        private String dndVisitor;
        @SerializedName("dob_privacy")
        @Expose
        private String dobPrivacy;
        @SerializedName("gatekeeper_privacy")
        @Expose
        private String gatekeeperPrivacy;
        @SerializedName("group_visitor")
        @Expose
        private String groupVisitor;
        /**
         * Gson matches "privecy_visitor" exactly, so the key string must stay spelled as written
         * for this field to fill.
         */
        @SerializedName("privecy_visitor")
        @Expose
        private String privecyVisitor;
        @SerializedName("sos_alert")
        @Expose
        private String sosAlert;
        @SerializedName("tnt_privacy")
        @Expose
        private String tntPrivacy;
        /**
         * Kept as a String like cu_unitid, so ids are compared as text.
         */
        @SerializedName("tnt_userid")
        @Expose
        private String tntUserid;

        public String getChildSecurity() {
            return childSecurity;
        }

        public String getCuFirstname() {
            return cuFirstname;
        }

        public String getCuLastname() {
            return cuLastname;
        }

        public String getCuUnitPrivacy() {
            return cuUnitPrivacy;
        }

        public String getCuUnitType() {
            return cuUnitType;
        }

        public String getCuUnitid() {
            return cuUnitid;
        }

        public String getDndChild() {
            return dndChild;
        }

        public String getDndVisitor() {
            return dndVisitor;
        }

        public String getDobPrivacy() {
            return dobPrivacy;
        }

        public String getGatekeeperPrivacy() {
            return gatekeeperPrivacy;
        }

        public String getGroupVisitor() {
            return groupVisitor;
        }

        public String getPrivecyVisitor() {
            return privecyVisitor;
        }

        public String getSosAlert() {
            return sosAlert;
        }

        public String getTntPrivacy() {
            return tntPrivacy;
        }

        public String getTntUserid() {
            return tntUserid;
        }

    }
}
