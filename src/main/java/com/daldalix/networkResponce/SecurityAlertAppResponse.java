/*
 * The outer class holds no fields of its own; only the nested AppList maps JSON with Gson, reading
 * an app's icon and name as text.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityAlertAppResponse {

    public static class AppList {

        @SerializedName("app_icon")
        @Expose
        private String appIcon;
        @SerializedName("app_name")
        @Expose
        private String appName;

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppName() {
            return appName;
        }

    }
}
