package com.daldalix.serviceProvider;

import android.widget.Toast;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;

/**
 * Call-back request replies of ServiceProviderDetailActivity (f$0), run on the UI thread: 4 is the
 * error (f$1 a Throwable), 5 the encrypted reply, whose message is shown either way.
 */
public final class NearByServiceProviderActivity$2$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final ServiceProviderDetailActivity f$0;
    public final Object f$1;

    public NearByServiceProviderActivity$2$$ExternalSyntheticLambda0(ServiceProviderDetailActivity activity, Object value, int i) {
        this.classId = i;
        this.f$0 = activity;
        this.f$1 = value;
    }

    @Override
    public final void run() {
        ServiceProviderDetailActivity activity = this.f$0;
        if (this.classId == 4) {
            activity.tools.stopLoading();
            Toast.makeText(activity, ((Throwable) this.f$1).getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) this.f$1), CommonResponse.class);
            activity.tools.stopLoading();
            Tools.toast(activity, response.getMessage(), Toast.LENGTH_LONG);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
