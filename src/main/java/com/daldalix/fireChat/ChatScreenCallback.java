package com.daldalix.fireChat;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.R;
import com.daldalix.askPermission.Permissions;
import com.daldalix.fireChat.fragment.AttachmentPickFragment;

public final class GroupProfileActivity$$ExternalSyntheticLambda5 implements SwipeRefreshLayout.OnRefreshListener, AttachmentPickFragment.BottomMenuInterface, ActivityResultCallback {
    public final int classId;
    public final Object target;

    @Override
    public void click(int i) {
        switch (this.classId) {
            case 2: {
                FireChatGroupViewActivity$11 menuCallback = (FireChatGroupViewActivity$11) this.target;
                FireChatGroupViewActivity activity = menuCallback.activity;
                activity.bottomSheetDialog.dismissAllowingStateLoss();
                if (i == 0) {
                    Permissions.check(activity,
                            new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"},
                            activity.getString(R.string.camera_storege_per), null,
                            new FireChatGroupViewActivity$11$1(menuCallback));
                } else if (i == 1) {
                    Permissions.check(activity,
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getString(R.string.storege_per),
                            null, new FireChatGroupViewActivity$11$2(menuCallback));
                } else if (i == 2) {
                    Permissions.check(activity,
                            new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION"}, activity.getString(R.string.location_per),
                            null, new FireChatGroupViewActivity$11$3(menuCallback));
                } else if (i == 3) {
                    Permissions.check(activity, new String[]{"android.permission.READ_CONTACTS"},
                            activity.getString(R.string.contact_per), null, new FireChatGroupViewActivity$11$4(menuCallback));
                }
                return;
            }
            default: {
                FireChatViewActivity$20 menuCallback = (FireChatViewActivity$20) this.target;
                FireChatViewActivity activity = menuCallback.activity;
                activity.bottomSheetDialog.dismissAllowingStateLoss();
                if (i == 0) {
                    Permissions.check(activity,
                            new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"},
                            activity.getString(R.string.camera_storege_per), null, new FireChatViewActivity$20$1(menuCallback));
                } else if (i == 1) {
                    Permissions.check(activity,
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getString(R.string.storege_per),
                            null, new FireChatViewActivity$20$2(menuCallback));
                } else if (i == 2) {
                    Permissions.check(activity,
                            new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION"}, activity.getString(R.string.location_per),
                            null, new FireChatViewActivity$20$3(menuCallback));
                } else if (i == 3) {
                    Permissions.check(activity, new String[]{"android.permission.READ_CONTACTS"},
                            activity.getString(R.string.contact_per), null, new FireChatViewActivity$20$4(menuCallback));
                }
                return;
            }
        }
    }

    public GroupProfileActivity$$ExternalSyntheticLambda5(Object target, int i) {
        this.classId = i;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.classId) {
            case 1: {
                FireChatGroupViewActivity$1 refreshOwner = (FireChatGroupViewActivity$1) this.target;
                refreshOwner.activity.swipeRefreshChat.setRefreshing(true);
                new Handler(Looper.getMainLooper())
                        .postDelayed(new FireChatViewActivity$2$$ExternalSyntheticLambda1(refreshOwner, 1), 2500L);
                return;
            }
            default: {
                FireChatViewActivity$2 refreshOwner = (FireChatViewActivity$2) this.target;
                refreshOwner.activity.swipeRefreshChat.setRefreshing(true);
                new Handler(Looper.getMainLooper())
                        .postDelayed(new FireChatViewActivity$2$$ExternalSyntheticLambda1(refreshOwner, 0), 2500L);
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        ((GroupProfileActivity) this.target).onPhotoResult((ActivityResult) result);
    }
}
