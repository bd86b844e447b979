/*
 * Decodes the encrypted body with GzipUtils.decrypt, parses the result with Gson into a
 * NewMemberResponse, and branches on its status.
 */
package com.daldalix.memberProfile;

import com.google.gson.Gson;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * The member profile reply of NewMemberDetailsActivity (activity, kind 4), run on the UI thread: a
 * "200" reply is kept and shown; any other status shows the server message.
 */
public final class MemberProfileResponseRunnable implements Runnable {
    public final int kind;
    public final NewMemberDetailsActivity activity;
    public final String encryptedData;

    public MemberProfileResponseRunnable(NewMemberDetailsActivity activity, String encryptedData, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.encryptedData = encryptedData;
    }

    @Override
    public final void run() {
        NewMemberDetailsActivity activity = this.activity;
        try {
            NewMemberResponse response = new Gson().fromJson(GzipUtils.decrypt(this.encryptedData), NewMemberResponse.class);
            // The status is compared as a string, so only "200" counts as success; a null status
            // throws NullPointerException, which the catch below rethrows.
            if (response.getStatus().equalsIgnoreCase("200")) {
                activity.newMemberRes = response;
                activity.setMemberBasicData(response);
            } else {
                Tools.toast(activity, response.getMessage(), VariableBag.ERROR);
            }
        } catch (Exception e) {
            // Any failure while decrypting, parsing or drawing is rethrown unchecked on the UI
            // thread instead of being shown to the user as a message.
            throw new RuntimeException(e);
        }
    }
}
