/*
 * Models a JSON reply that carries a status, a message and a list of buy/sell plan entries. Gson
 * fills it using the @SerializedName keys, not the Java field names. Each nested BuySellPlan entry
 * keeps its ids, amounts, post counts and dates as raw strings, so callers have to parse them
 * themselves. After parsing, the only value that can be changed is is_click, through its setter.
 */
package com.daldalix.buysell.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BuySellPlanResponse {

    @SerializedName("buy_sell_plan")
    @Expose
    private List<BuySellPlan> buySellPlan;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<BuySellPlan> getBuySellPlan() {
        return buySellPlan;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing BuySellPlanResponse
     * instance.
     */
    public static class BuySellPlan {

        @SerializedName("balancesheet_id")
        @Expose
        private String balancesheet_id;
        @SerializedName("buy_sell_plan_id")
        @Expose
        private String buySellPlanId;
        @SerializedName("buy_sell_booking_id")
        @Expose
        private String buy_sell_booking_id;
        @SerializedName("invoice_url")
        @Expose
        private String invoice_url;
        /**
         * Kept as a String rather than a boolean, so callers compare its text instead of testing a
         * flag.
         */
        @SerializedName("is_priority")
        @Expose
        private String isPriority;
        /**
         * Only field with a setter, so it can be toggled in the client after parsing; if the key
         * is absent, it starts as false.
         */
        @SerializedName("is_click")
        @Expose
        private boolean is_click;
        /**
         * If the "is_expire" key is absent, this primitive defaults to false.
         */
        @SerializedName("is_expire")
        @Expose
        private boolean is_expire;
        /**
         * Count values stay strings; for example, "5" must be parsed to the int 5 before any
         * arithmetic.
         */
        @SerializedName("no_of_post_count")
        @Expose
        private String noOfPostCount;
        @SerializedName("no_of_post_used_count")
        @Expose
        private String noOfPostUsedCount;
        @SerializedName("no_of_remaining_post_count")
        @Expose
        private String noOfRemainingPostCount;
        @SerializedName("plan_amount")
        @Expose
        private String planAmount;
        @SerializedName("plan_description")
        @Expose
        private String planDescription;
        @SerializedName("plan_name")
        @Expose
        private String planName;
        @SerializedName("plan_expire_date")
        @Expose
        private String plan_expire_date;
        @SerializedName("priority_amount")
        @Expose
        private String priorityAmount;
        /**
         * The key must match the JSON spelling exactly, "transection_date"; otherwise the field
         * stays null.
         */
        @SerializedName("transection_date")
        @Expose
        private String transection_date;

        public String getBalancesheet_id() {
            return balancesheet_id;
        }

        public String getBuySellPlanId() {
            return buySellPlanId;
        }

        public String getBuy_sell_booking_id() {
            return buy_sell_booking_id;
        }

        public String getInvoice_url() {
            return invoice_url;
        }

        public String getIsPriority() {
            return isPriority;
        }

        public boolean isIs_click() {
            return is_click;
        }

        public void setIs_click(boolean is_click) {
            this.is_click = is_click;
        }

        public boolean isIs_expire() {
            return is_expire;
        }

        public String getNoOfPostCount() {
            return noOfPostCount;
        }

        public String getNoOfPostUsedCount() {
            return noOfPostUsedCount;
        }

        public String getNoOfRemainingPostCount() {
            return noOfRemainingPostCount;
        }

        public String getPlanAmount() {
            return planAmount;
        }

        public String getPlanDescription() {
            return planDescription;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlan_expire_date() {
            return plan_expire_date;
        }

        public String getPriorityAmount() {
            return priorityAmount;
        }

        public String getTransection_date() {
            return transection_date;
        }

    }
}
