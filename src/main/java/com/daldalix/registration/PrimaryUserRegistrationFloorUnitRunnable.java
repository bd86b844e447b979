package com.daldalix.registration;

import com.google.gson.Gson;
import com.daldalix.networkResponce.FloorUnitResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * The floor and unit reply of PrimaryUserRegistrationActivity, run on the UI thread: 2 is the
 * error (value a Throwable), 3 the encrypted reply, whose floors are kept for the unit picker.
 */
public final class PrimaryUserRegistrationFloorUnitRunnable implements Runnable {
    public final int kind;
    public final PrimaryUserRegistrationActivity activity;
    public final Object value;

    public PrimaryUserRegistrationFloorUnitRunnable(PrimaryUserRegistrationActivity activity, Object value, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        PrimaryUserRegistrationActivity activity = this.activity;
        activity.tools.stopLoading();
        if (this.kind == 2) {
            Tools.toast(activity, activity.getLangData("no_internet_connection"), VariableBag.ERROR);
            return;
        }
        try {
            FloorUnitResponse response = new Gson().fromJson(GzipUtils.decrypt((String) this.value), FloorUnitResponse.class);
            activity.floors = response.getFloor();
        } catch (Exception e) {
            Tools.toast(activity, activity.getLangData("no_internet_connection"), VariableBag.ERROR);
        }
    }
}
