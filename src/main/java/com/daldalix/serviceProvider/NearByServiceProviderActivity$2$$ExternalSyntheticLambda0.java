/*
 * Runs one outcome for ServiceProviderDetailActivity, chosen by kind. Kind 4 stops loading and
 * toasts the Throwable's message. Any other kind treats value as the encrypted reply string, then
 * decrypts it, parses it as CommonResponse, stops loading and shows its message.
 */
package com.daldalix.serviceProvider;

import android.widget.Toast;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;

/**
 * Call-back request replies of ServiceProviderDetailActivity (activity), run on the UI thread: 4 is the
 * error (value a Throwable), 5 the encrypted reply, whose message is shown either way.
 */
public final class NearByServiceProviderActivity$2$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * kind decides how value is cast, so it must match what value holds.
     */
    public final int kind;
    public final ServiceProviderDetailActivity activity;
    public final Object value;

    public NearByServiceProviderActivity$2$$ExternalSyntheticLambda0(ServiceProviderDetailActivity activity, Object value, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        ServiceProviderDetailActivity activity = this.activity;
        if (this.kind == 4) {
            activity.tools.stopLoading();
            Toast.makeText(activity, ((Throwable) this.value).getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // When decrypting or parsing throws, loading is not stopped and the exception is
            // rethrown unchecked on the UI thread.
            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) this.value), CommonResponse.class);
            activity.tools.stopLoading();
            Tools.toast(activity, response.getMessage(), Toast.LENGTH_LONG);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
