/*
 * Gson binding for a plan reply: a status and a list of packages whose element type,
 * MyUnitResponse.Package, is declared in another response class.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MemberPlanResponse {

    @SerializedName("packages")
    @Expose
    private List<MyUnitResponse.Package> packages;
    @SerializedName("status")
    @Expose
    private String status;

    public List<MyUnitResponse.Package> getPackages() {
        return packages;
    }

    public String getStatus() {
        return status;
    }

}
