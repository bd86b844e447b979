/*
 * Models a JSON reply holding a status string and a list of log entries, each with an image, a
 * name and a time, all kept as strings. Gson fills the private fields by reflection from the keys
 * in @SerializedName, the getters only read them, and any key missing from the reply leaves its
 * field null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyActivityResponse {

    @SerializedName("log_name")
    @Expose
    private List<LogName> logName;
    @SerializedName("status")
    @Expose
    private String status;

    public List<LogName> getLogName() {
        return logName;
    }

    public String getStatus() {
        return status;
    }

    public static class LogName {

        @SerializedName("log_image")
        @Expose
        private String logImage;
        @SerializedName("log_name")
        @Expose
        private String logName;
        @SerializedName("log_time")
        @Expose
        private String logTime;

        public String getLogImage() {
            return logImage;
        }

        public String getLogName() {
            return logName;
        }

        public String getLogTime() {
            return logTime;
        }

    }
}
