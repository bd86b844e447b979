/*
 * One callback class serves three jobs, and the kind and target fixed at construction decide what
 * each method does. As an attachment-sheet listener, click treats kind 2 as a group chat with a
 * GroupAttachmentPermissionHandler target, and any other kind as a one-to-one chat with a
 * ChatAttachmentPermissionHandler target. As a swipe-refresh listener, kind 1 expects a
 * GroupChatRefreshOwner and any other kind a ChatRefreshOwner. As an activity-result callback, the
 * target is taken to be a GroupProfileActivity. A target of the wrong type for the kind fails with
 * a ClassCastException at the cast.
 */
package com.daldalix.fireChat;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.R;
import com.daldalix.askPermission.Permissions;
import com.daldalix.fireChat.fragment.AttachmentPickFragment;

public final class ChatScreenCallback implements SwipeRefreshLayout.OnRefreshListener, AttachmentPickFragment.BottomMenuInterface, ActivityResultCallback {
    public final int kind;
    public final Object target;

    @Override
    public void click(int i) {
        switch (this.kind) {
            case 2: {
                GroupAttachmentPermissionHandler menuCallback = (GroupAttachmentPermissionHandler) this.target;
                FireChatGroupViewActivity activity = menuCallback.activity;
                // The sheet closes before the permission request; the state-loss variant does not
                // throw if the activity has already saved its state.
                activity.bottomSheetDialog.dismissAllowingStateLoss();
                // Sheet index 0 asks for camera and storage, 1 for storage, 2 for coarse and fine
                // location, and 3 for contacts. Each grant runs the matching group handler, and
                // any other index only closes the sheet.
                if (i == 0) {
                    Permissions.check(activity,
                            new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"},
                            activity.getString(R.string.camera_storege_per), null,
                            new GroupCameraPermissionHandler(menuCallback));
                } else if (i == 1) {
                    Permissions.check(activity,
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getString(R.string.storege_per),
                            null, new GroupFilePermissionHandler(menuCallback));
                } else if (i == 2) {
                    Permissions.check(activity,
                            new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION"}, activity.getString(R.string.location_per),
                            null, new GroupPlacePermissionHandler(menuCallback));
                } else if (i == 3) {
                    Permissions.check(activity, new String[]{"android.permission.READ_CONTACTS"},
                            activity.getString(R.string.contact_per), null, new GroupContactPermissionHandler(menuCallback));
                }
                return;
            }
            // Covers every kind except 2, including the kind 3 that
            // ChatAttachmentPermissionHandler passes.
            default: {
                ChatAttachmentPermissionHandler menuCallback = (ChatAttachmentPermissionHandler) this.target;
                FireChatViewActivity activity = menuCallback.activity;
                activity.bottomSheetDialog.dismissAllowingStateLoss();
                if (i == 0) {
                    Permissions.check(activity,
                            new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"},
                            activity.getString(R.string.camera_storege_per), null, new ChatCameraPermissionHandler(menuCallback));
                } else if (i == 1) {
                    Permissions.check(activity,
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getString(R.string.storege_per),
                            null, new ChatFilePermissionHandler(menuCallback));
                } else if (i == 2) {
                    Permissions.check(activity,
                            new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION"}, activity.getString(R.string.location_per),
                            null, new ChatPlacePermissionHandler(menuCallback));
                } else if (i == 3) {
                    Permissions.check(activity, new String[]{"android.permission.READ_CONTACTS"},
                            activity.getString(R.string.contact_per), null, new ChatContactPermissionHandler(menuCallback));
                }
                return;
            }
        }
    }

    public ChatScreenCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 1: {
                GroupChatRefreshOwner refreshOwner = (GroupChatRefreshOwner) this.target;
                refreshOwner.activity.swipeRefreshChat.setRefreshing(true);
                // The spinner is shown, and a RefreshStopRunnable is posted on the main looper to
                // run 2500 ms later. It receives the owner and a kind: 1 here for the group owner,
                // 0 below for the one-to-one owner.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new RefreshStopRunnable(refreshOwner, 1), 2500L);
                return;
            }
            default: {
                ChatRefreshOwner refreshOwner = (ChatRefreshOwner) this.target;
                refreshOwner.activity.swipeRefreshChat.setRefreshing(true);
                new Handler(Looper.getMainLooper())
                        .postDelayed(new RefreshStopRunnable(refreshOwner, 0), 2500L);
                return;
            }
        }
    }

    /**
     * The result is cast to ActivityResult and handed to the target's onPhotoResult.
     */
    @Override
    public final void onActivityResult(Object result) {
        ((GroupProfileActivity) this.target).onPhotoResult((ActivityResult) result);
    }
}
