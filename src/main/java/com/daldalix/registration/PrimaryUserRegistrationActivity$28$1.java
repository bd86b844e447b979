/*
 * Applies a member-plan reply to the registration screen: it decrypts and parses encData as a
 * MemberPlanResponse and, on a success status, shows the plan section as a two-column grid in
 * which a tapped package becomes the activity's selected package. Any other outcome hides the
 * section. It changes views, so it must run on the thread that owns them.
 */
package com.daldalix.registration;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.daldalix.networkResponce.MemberPlanResponse;
import com.daldalix.paypackage.PackageAdapter;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

class PrimaryUserRegistrationActivity$28$1 implements Runnable {
    public final String encData;
    public final PrimaryUserRegistrationActivity$28 parent;

    public PrimaryUserRegistrationActivity$28$1(PrimaryUserRegistrationActivity$28 parent, String encData) {
        this.parent = parent;
        this.encData = encData;
    }

    public void run() {
        PrimaryUserRegistrationActivity activity = this.parent.activity;
        try {
            MemberPlanResponse response = new Gson().fromJson(GzipUtils.decrypt(this.encData), MemberPlanResponse.class);
            // Status is compared to VariableBag.SUCCESS_CODE ignoring case; any other value falls
            // through to hiding the plans.
            if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                activity.lyt_pay_plan.setVisibility(View.VISIBLE);
                activity.rvPlan.setLayoutManager(new GridLayoutManager(activity, 2));
                // A new adapter replaces any earlier one each time a reply is applied, so the grid
                // shows only the latest packages.
                activity.packageAdapter = new PackageAdapter(activity, response.getPackages());
                activity.rvPlan.setAdapter(activity.packageAdapter);
                // btnPayClick ignores the kind. Only owner matters, and it must be this Runnable.
                activity.packageAdapter.SetUpInterface(new PrimaryUserRegistrationActivity$2$$ExternalSyntheticLambda0(this, 1));
                return;
            }
            activity.lyt_pay_plan.setVisibility(View.GONE);

        } catch (Exception e) {
            // Any decrypt, parse or null-status failure hides the plan section.
            activity.lyt_pay_plan.setVisibility(View.GONE);
        }
    }
}
