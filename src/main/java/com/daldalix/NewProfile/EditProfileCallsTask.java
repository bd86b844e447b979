/*
 * A Runnable that finishes one EditProfileCalls request on the UI thread, choosing its work by the
 * kind code. Kinds 1, 2 and 3 stop the loading indicator of the fragment reached through the
 * payload. Kind 4 and any unknown kind pass the payload, as a Throwable, to the shared listener's
 * onError. Kind 0 passes the payload string through GzipUtils.decrypt, parses it into a
 * CommonResponse with Gson and hands it to data.
 */
package com.daldalix.NewProfile;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;

public final class EditProfileCallsTask implements Runnable {
    public final int kind;
    public final Object payload;

    public EditProfileCallsTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // An unknown kind is handled as an error, so its payload must be a Throwable.
            default:
            case 4: {
                Throwable throwable = (Throwable)this.payload;
                EditProfileCalls.apiCall.onError(throwable);
                return;
            }
            case 3: {
                ((NewProfileFragment$5)this.payload).fragment.tools.stopLoading();
                return;
            }
            case 2: {
                ((NewProfileFragment$4)this.payload).fragment.tools.stopLoading();
                return;
            }
            case 1: {
                ((NewProfileFragment$16)this.payload).fragment.tools.stopLoading();
                return;
            }
            // Case 0 leaves the switch and reaches the decoding below.
            case 0: 
        }
        String json = (String)this.payload;
        try {
            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
            EditProfileCalls.apiCall.data(response);
            return;
        }
        catch (Exception exception) {
            // Failures in decoding, parsing or the listener are passed to onError.
            EditProfileCalls.apiCall.onError(exception);
        }
    }
}
