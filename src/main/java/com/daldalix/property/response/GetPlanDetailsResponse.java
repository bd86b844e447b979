/*
 * Gson model of the plan-list reply: a status and message, the plans on offer, and the plans
 * already bought. The two nested types share name, description, amount and point count but differ
 * in their other keys. Every value is a string, and any list or field missing from the JSON stays
 * null.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of the plan list call: the plans on offer and the plans the member already bought.
 */
public class GetPlanDetailsResponse implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Stays null when the plan key is absent, so callers check before iterating.
     */
    @Expose
    @SerializedName("plan")
    private List<Plan> plan;
    /**
     * Filled from my_plans; like plan, null when absent rather than empty.
     */
    @Expose
    @SerializedName("my_plans")
    private List<MyPlan> myPlans;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<Plan> getPlan() {
        return plan;
    }

    public List<MyPlan> getMyPlans() {
        return myPlans;
    }

    /**
     * Carries credit_point_plan_id and balancesheet_id, which MyPlan lacks.
     */
    public static class Plan implements Serializable {
        @Expose
        @SerializedName("credit_point_plan_id")
        private String credit_point_plan_id;
        @Expose
        @SerializedName("credit_point_plan_name")
        private String creditPointPlanName;
        @Expose
        @SerializedName("credit_point_plan_descripton")
        private String creditPointPlanDescripton;
        /**
         * Amount and point count are strings, so a value such as "499" must be parsed before it
         * can be summed or compared.
         */
        @Expose
        @SerializedName("credit_point_plan_amount")
        private String creditPointPlanAmount;
        @Expose
        @SerializedName("no_of_credit_point")
        private String noOfCreditPoint;
        @Expose
        @SerializedName("balancesheet_id")
        private String balancesheetId;

        public String getCredit_point_plan_id() {
            return credit_point_plan_id;
        }

        public String getCreditPointPlanName() {
            return creditPointPlanName;
        }

        public String getCreditPointPlanDescripton() {
            return creditPointPlanDescripton;
        }

        public String getCreditPointPlanAmount() {
            return creditPointPlanAmount;
        }

        public String getNoOfCreditPoint() {
            return noOfCreditPoint;
        }

        public String getBalancesheetId() {
            return balancesheetId;
        }
    }

    /**
     * Carries create_date and invoice_url instead of the plan and balance sheet ids.
     */
    public static class MyPlan implements Serializable {
        @Expose
        @SerializedName("credit_point_plan_name")
        private String creditPointPlanName;
        @Expose
        @SerializedName("credit_point_plan_descripton")
        private String creditPointPlanDescripton;
        @Expose
        @SerializedName("credit_point_plan_amount")
        private String creditPointPlanAmount;
        @Expose
        @SerializedName("no_of_credit_point")
        private String noOfCreditPoint;
        /**
         * Kept as the raw string from the reply; no date parsing happens here.
         */
        @Expose
        @SerializedName("create_date")
        private String createDate;
        @Expose
        @SerializedName("invoice_url")
        private String invoiceUrl;

        public String getCreditPointPlanName() {
            return creditPointPlanName;
        }

        public String getCreditPointPlanDescripton() {
            return creditPointPlanDescripton;
        }

        public String getCreditPointPlanAmount() {
            return creditPointPlanAmount;
        }

        public String getNoOfCreditPoint() {
            return noOfCreditPoint;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getInvoiceUrl() {
            return invoiceUrl;
        }
    }
}
