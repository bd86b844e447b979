/*
 * Gson target for a khata customer list: a status, a message and a customer array whose entries
 * carry contact details, a due flag with amount and date, an id and a view message. Customer has
 * setters only for address, mobile, name and due date, so just those four can be changed after
 * parsing while the rest stay as the server sent them. Outer and nested classes are Serializable,
 * so the list can travel through Java serialization.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class KhataCustomerListResponse implements Serializable {

    @SerializedName("customer")
    @Expose
    private List<Customer> customer;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Customer> getCustomer() {
        return customer;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Customer implements Serializable {

        @SerializedName("customer_address")
        @Expose
        private String customerAddress;
        @SerializedName("customer_mobile")
        @Expose
        private String customerMobile;
        @SerializedName("customer_name")
        @Expose
        private String customerName;
        /**
         * Primitive boolean: a missing due key reads as false, the same as an explicit false.
         */
        @SerializedName("due")
        @Expose
        private boolean due;
        /**
         * The amount is text, so a value like "250.50" needs Double.parseDouble or BigDecimal
         * before any arithmetic.
         */
        @SerializedName("due_amount")
        @Expose
        private String dueAmount;
        @SerializedName("due_date")
        @Expose
        private String due_date;
        @SerializedName("finbook_customer_id")
        @Expose
        private String finbookCustomerId;
        @SerializedName("view_msg")
        @Expose
        private String viewMsg;

        public String getCustomerAddress() {
            return customerAddress;
        }

        /**
         * Changes only this in-memory object; nothing in this class sends the new value anywhere.
         */
        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public boolean isDue() {
            return due;
        }

        public String getDueAmount() {
            return dueAmount;
        }

        public String getDue_date() {
            return due_date;
        }

        public void setDue_date(String due_date) {
            this.due_date = due_date;
        }

        public String getFinbookCustomerId() {
            return finbookCustomerId;
        }

        public String getViewMsg() {
            return viewMsg;
        }

    }
}
