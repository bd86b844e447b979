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
    @Expose
    @SerializedName("plan")
    private List<Plan> plan;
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

    public static class Plan implements Serializable {
    }

    public static class MyPlan implements Serializable {
    }
}
