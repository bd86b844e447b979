/*
 * A reply model listing bank account records under "list", with a text "status". Each ListData row
 * holds account, branch, code, remark and QR-code values as strings filled by Gson. Both classes
 * implement Serializable without a serialVersionUID, so the field layout sets the stream id. Any
 * field change therefore stops copies serialized earlier from loading.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BankAccResponse implements Serializable {

    @SerializedName("list")
    @Expose
    private List<ListData> list;
    @SerializedName("status")
    @Expose
    private String status;

    public List<ListData> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }

    /**
     * It is static, so Gson can create rows without a BankAccResponse instance. The class name
     * differs from the "list" key, but only the field annotation has to match that key.
     */
    public static class ListData implements Serializable {

        @SerializedName("account_holder")
        @Expose
        private String accountHolder;
        /**
         * The account number stays text, so leading zeros in the JSON string are kept. Converting
         * it to a number would drop them.
         */
        @SerializedName("account_number")
        @Expose
        private String accountNumber;
        @SerializedName("account_type")
        @Expose
        private String accountType;
        @SerializedName("bank_branch")
        @Expose
        private String bankBranch;
        @SerializedName("bank_id")
        @Expose
        private String bankId;
        @SerializedName("bank_name")
        @Expose
        private String bankName;
        @SerializedName("gst_number")
        @Expose
        private String gstNumber;
        @SerializedName("ifsc_code")
        @Expose
        private String ifscCode;
        /**
         * old_upi_qr_code and upi_qr_code are separate keys. The class keeps both and never
         * chooses between them.
         */
        @SerializedName("old_upi_qr_code")
        @Expose
        private String oldUpiQrCode;
        @SerializedName("other_remark")
        @Expose
        private String otherRemark;
        @SerializedName("swift_code")
        @Expose
        private String swiftCode;
        /**
         * Stored as text only. Any image loading or decoding of the QR value happens outside this
         * class.
         */
        @SerializedName("upi_qr_code")
        @Expose
        private String upiQrCode;

        public String getAccountHolder() {
            return accountHolder;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getGstNumber() {
            return gstNumber;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getOldUpiQrCode() {
            return oldUpiQrCode;
        }

        public String getOtherRemark() {
            return otherRemark;
        }

        public String getSwiftCode() {
            return swiftCode;
        }

        public String getUpiQrCode() {
            return upiQrCode;
        }

    }
}
