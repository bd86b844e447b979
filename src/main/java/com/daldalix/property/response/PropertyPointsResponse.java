/*
 * Gson response model shared by the credit-point, inquiry and property listing calls. The server's
 * JSON is mapped by the @SerializedName keys. Any key missing from a given reply leaves its field
 * null, so a caller must null-check whichever list its call fills. Every value is kept as a String
 * or a raw Object, numbers and dates included, so callers parse them before doing arithmetic or
 * comparisons. Property records can come directly under "property" or wrapped as data.properties,
 * depending on which call produced the response.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyPointsResponse {

    /**
     * Balance kept as text exactly as sent. Parse it before adding or comparing; it is null when
     * the reply has no such key.
     */
    @SerializedName("available_credit_points")
    @Expose
    private String availableCreditPoints;
    /**
     * Link string passed through untouched. Null when the call returns no CSV.
     */
    @SerializedName("csv_link")
    @Expose
    private String csvLink;
    /**
     * The property list of the view-all call, which nests it under "data".
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * One entry per JSON object in the "inquiry" array. Null, not empty, when the key is absent.
     */
    @SerializedName("inquiry")
    @Expose
    private List<Inquiry> inquiry;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Top-level property list. It is separate from data.properties, and a given reply may fill
     * either one or neither.
     */
    @SerializedName("property")
    @Expose
    private List<Property> property;
    /**
     * Status arrives as a string rather than a number or boolean, so callers compare it as text.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Server-side date as raw text. No parsing or time-zone handling happens here.
     */
    @SerializedName("today_date")
    @Expose
    private String todayDate;
    /**
     * Credit-point ledger rows for the transactions call. Null when absent.
     */
    @SerializedName("transactions")
    @Expose
    private List<Transaction> transactions;

    public String getAvailableCreditPoints() {
        return availableCreditPoints;
    }

    /**
     * Returns null unless the reply contains a "data" object. Check this before calling
     * getProperties().
     */
    public Data getData() {
        return data;
    }

    public String getCsvLink() {
        return csvLink;
    }

    public List<Inquiry> getInquiry() {
        return inquiry;
    }

    public String getMessage() {
        return message;
    }

    public List<Property> getProperty() {
        return property;
    }

    public String getStatus() {
        return status;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setAvailableCreditPoints(String availableCreditPoints) {
        this.availableCreditPoints = availableCreditPoints;
    }

    public void setCsvLink(String csvLink) {
        this.csvLink = csvLink;
    }

    public void setInquiry(List<Inquiry> inquiry) {
        this.inquiry = inquiry;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProperty(List<Property> property) {
        this.property = property;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    /**
     * Inner (non-static) class, so creating one by hand needs an enclosing instance, as in
     * outer.new Property(). Field and accessor names keep the snake_case keys, for example
     * getCreated_date().
     */
    public class Property {
        @SerializedName("created_date")
        @Expose
        private String created_date;

        @SerializedName("property_address")
        @Expose
        private String property_address;

        @SerializedName("property_id")
        @Expose
        private String property_id;

        @SerializedName("property_main_image")
        @Expose
        private String property_main_image;

        @SerializedName("property_name")
        @Expose
        private String property_name;

        public String getCreated_date() {
            return created_date;
        }

        public String getProperty_address() {
            return property_address;
        }

        public String getProperty_id() {
            return property_id;
        }

        public String getProperty_main_image() {
            return property_main_image;
        }

        public String getProperty_name() {
            return property_name;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public void setProperty_address(String property_address) {
            this.property_address = property_address;
        }

        public void setProperty_id(String property_id) {
            this.property_id = property_id;
        }

        public void setProperty_main_image(String property_main_image) {
            this.property_main_image = property_main_image;
        }

        public void setProperty_name(String property_name) {
            this.property_name = property_name;
        }
    }

    /**
     * One inquiry row. Every field is a String, including the date and the mobile number.
     */
    public class Inquiry {

        @SerializedName("country_code")
        @Expose
        private String countryCode;
        /**
         * The Java field is bound only by this exact key string. Changing the key text would leave
         * the field null.
         */
        @SerializedName("inquirey_type")
        @Expose
        private String inquireyType;
        @SerializedName("inquiry_date")
        @Expose
        private String inquiryDate;
        @SerializedName("inquiry_id")
        @Expose
        private String inquiryId;
        @SerializedName("property_name")
        @Expose
        private String propertyName;
        @SerializedName("user_mobile")
        @Expose
        private String userMobile;
        @SerializedName("user_name")
        @Expose
        private String userName;

        /**
         * Snake_case field, unlike its siblings, so its accessors are getUser_preference and
         * setUser_preference.
         */
        @SerializedName("user_preference")
        @Expose
        private String user_preference;

        public String getCountryCode() {
            return countryCode;
        }

        public String getInquireyType() {
            return inquireyType;
        }

        public String getInquiryDate() {
            return inquiryDate;
        }

        public String getInquiryId() {
            return inquiryId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public String getUser_preference() {
            return user_preference;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setInquireyType(String inquireyType) {
            this.inquireyType = inquireyType;
        }

        public void setInquiryDate(String inquiryDate) {
            this.inquiryDate = inquiryDate;
        }

        public void setInquiryId(String inquiryId) {
            this.inquiryId = inquiryId;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUser_preference(String user_preference) {
            this.user_preference = user_preference;
        }
    }

    /**
     * One credit-point ledger entry, with balances before and after. Each amount stays a String
     * and must be parsed for arithmetic.
     */
    public class Transaction {

        /**
         * Typed Object, so Gson stores whatever JSON arrives here: null, a String, a Double for
         * any number, a map for an object or a list for an array. Check the runtime type before
         * casting; the same holds for the other Object fields below.
         */
        @SerializedName("balancesheet_id")
        @Expose
        private Object balancesheetId;
        @SerializedName("closing_balance")
        @Expose
        private String closingBalance;
        @SerializedName("credit_point_plan_amount")
        @Expose
        private String creditPointPlanAmount;
        @SerializedName("credit_point_plan_name")
        @Expose
        private Object creditPointPlanName;
        @SerializedName("credit_point_transaction_id")
        @Expose
        private String creditPointTransactionId;
        /**
         * Bound by this exact JSON key. Renaming the annotation would stop it from mapping.
         */
        @SerializedName("descripton")
        @Expose
        private String descripton;
        @SerializedName("inquiry_by")
        @Expose
        private Object inquiryBy;
        @SerializedName("inquiry_id")
        @Expose
        private String inquiryId;
        @SerializedName("inquiry_on_property")
        @Expose
        private Object inquiryOnProperty;
        /**
         * Point count as text. Together with openingBalance and closingBalance it describes the
         * change in points, all three needing parsing.
         */
        @SerializedName("no_of_credit_point")
        @Expose
        private String noOfCreditPoint;
        @SerializedName("opening_balance")
        @Expose
        private String openingBalance;
        @SerializedName("transaction_date")
        @Expose
        private String transactionDate;
        @SerializedName("transaction_type")
        @Expose
        private String transactionType;

        public Object getBalancesheetId() {
            return balancesheetId;
        }

        public String getClosingBalance() {
            return closingBalance;
        }

        public String getCreditPointPlanAmount() {
            return creditPointPlanAmount;
        }

        public Object getCreditPointPlanName() {
            return creditPointPlanName;
        }

        public String getCreditPointTransactionId() {
            return creditPointTransactionId;
        }

        public String getDescripton() {
            return descripton;
        }

        public Object getInquiryBy() {
            return inquiryBy;
        }

        public String getInquiryId() {
            return inquiryId;
        }

        public Object getInquiryOnProperty() {
            return inquiryOnProperty;
        }

        public String getNoOfCreditPoint() {
            return noOfCreditPoint;
        }

        public String getOpeningBalance() {
            return openingBalance;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setBalancesheetId(Object balancesheetId) {
            this.balancesheetId = balancesheetId;
        }

        public void setClosingBalance(String closingBalance) {
            this.closingBalance = closingBalance;
        }

        public void setCreditPointPlanAmount(String creditPointPlanAmount) {
            this.creditPointPlanAmount = creditPointPlanAmount;
        }

        public void setCreditPointPlanName(Object creditPointPlanName) {
            this.creditPointPlanName = creditPointPlanName;
        }

        public void setCreditPointTransactionId(String creditPointTransactionId) {
            this.creditPointTransactionId = creditPointTransactionId;
        }

        public void setDescripton(String descripton) {
            this.descripton = descripton;
        }

        public void setInquiryBy(Object inquiryBy) {
            this.inquiryBy = inquiryBy;
        }

        public void setInquiryId(String inquiryId) {
            this.inquiryId = inquiryId;
        }

        public void setInquiryOnProperty(Object inquiryOnProperty) {
            this.inquiryOnProperty = inquiryOnProperty;
        }

        public void setNoOfCreditPoint(String noOfCreditPoint) {
            this.noOfCreditPoint = noOfCreditPoint;
        }

        public void setOpeningBalance(String openingBalance) {
            this.openingBalance = openingBalance;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

    }

    /**
     * Static nested wrapper with no setter, so in practice only Gson fills it. Its properties list
     * is null when the "data" object lacks "properties".
     */
    public static class Data {
        @SerializedName("properties")
        @Expose
        private List<Property> properties;

        public List<Property> getProperties() {
            return properties;
        }
    }
}
