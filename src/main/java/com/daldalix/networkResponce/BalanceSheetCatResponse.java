/*
 * A reply model listing balance-sheet entries under "balancesheet", with a text "status". Each
 * Balancesheet carries a PDF value, a name, a creator, a date and a file name, all as strings. It
 * is a different class from BalanceSheetRecodeResponse.Balancesheet, despite the shared name and
 * JSON key, so the two cannot be swapped.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BalanceSheetCatResponse {

    @SerializedName("balancesheet")
    @Expose
    private List<Balancesheet> balancesheet;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Balancesheet> getBalancesheet() {
        return balancesheet;
    }

    public String getStatus() {
        return status;
    }

    public static class Balancesheet {

        /**
         * The PDF value and the dates stay raw strings. This class does no URL or date parsing,
         * and a missing key gives null.
         */
        @SerializedName("balance_sheet_pdf")
        @Expose
        private String balanceSheetPDF;
        @SerializedName("balancesheet_name")
        @Expose
        private String balancesheetName;
        @SerializedName("created_by")
        @Expose
        private String createdBy;
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("file_name")
        @Expose
        private String fileName;

        public String getBalanceSheetPDF() {
            return balanceSheetPDF;
        }

        public String getBalancesheetName() {
            return balancesheetName;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getFileName() {
            return fileName;
        }

    }
}
