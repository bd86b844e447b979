package com.daldalix.memberProfile;

import com.google.gson.Gson;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;

/**
 * The member profile reply of NewMemberDetailsActivity (f$0, classId 4), run on the UI thread: a
 * "200" reply is kept and shown; any other status shows the server message.
 */
public final class MemberListActivity$4$$ExternalSyntheticLambda1 implements Runnable {
    public final int classId;
    public final NewMemberDetailsActivity f$0;
    public final String f$1;

    public MemberListActivity$4$$ExternalSyntheticLambda1(NewMemberDetailsActivity activity, String encryptedData, int i) {
        this.classId = i;
        this.f$0 = activity;
        this.f$1 = encryptedData;
    }

    @Override
    public final void run() {
        NewMemberDetailsActivity activity = this.f$0;
        try {
            NewMemberResponse response = new Gson().fromJson(GzipUtils.decrypt(this.f$1), NewMemberResponse.class);
            if (response.getStatus().equalsIgnoreCase("200")) {
                activity.newMemberRes = response;
                activity.setMemberBasicData(response);
            } else {
                Tools.toast(activity, response.getMessage(), 1);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
