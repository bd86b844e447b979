/*
 * Models a gatekeeper list reply: "gatekeeper" becomes a list of Gatekeeper entries with id, name,
 * profile, mobile and two chat-related strings, next to a status. The getters return the stored
 * values unchanged.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GatekeeperListResponse {

    @SerializedName("gatekeeper")
    @Expose
    private List<Gatekeeper> gatekeeper;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Gatekeeper> getGatekeeper() {
        return gatekeeper;
    }

    public String getStatus() {
        return status;
    }

    public static class Gatekeeper {

        /**
         * chat_status and msg_data are Strings as sent; this class does not interpret them, so any
         * status codes must be compared as text.
         */
        @SerializedName("chat_status")
        @Expose
        private String chat_status;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("emp_name")
        @Expose
        private String empName;
        @SerializedName("emp_profile")
        @Expose
        private String empProfile;
        /**
         * Snake_case field names beside camelCase ones do not affect parsing, since only the
         * annotation strings are matched to keys.
         */
        @SerializedName("emp_mobile")
        @Expose
        private String emp_mobile;
        @SerializedName("msg_data")
        @Expose
        private String msg_data;

        public String getChat_status() {
            return chat_status;
        }

        public String getEmpId() {
            return empId;
        }

        public String getEmpName() {
            return empName;
        }

        public String getEmpProfile() {
            return empProfile;
        }

        public String getEmp_mobile() {
            return emp_mobile;
        }

        public String getMsg_data() {
            return msg_data;
        }

    }
}
