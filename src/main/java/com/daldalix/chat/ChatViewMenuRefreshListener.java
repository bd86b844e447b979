/*
 * Connects two chat-screen events to their actions. A swipe-to-refresh reloads the chat and posts
 * a refresh-done callback, and an attach-sheet click dismisses the sheet and starts the permission
 * check for the chosen item. Each click hands Permissions.check a PermissionHandler subclass whose
 * onGranted holds the next step, such as a further check, a picker launch or an activity call. An
 * instance serves one activity type, which it reaches through handler.
 */
package com.daldalix.chat;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;

/**
 * One class serves two roles, and kind picks the branch. For swipe-refresh, 0 means one-to-one
 * chat. For attach-menu clicks, 1 means one-to-one. Any other value takes the group branch. The
 * handler's runtime type must match, or the cast throws ClassCastException.
 */
public final class ChatViewMenuRefreshListener implements SwipeRefreshLayout.OnRefreshListener, BottomSheetMenuPickFragment.BottomMenuInterface {
    public final int kind;
    public final PermissionHandler handler;

    public ChatViewMenuRefreshListener(final PermissionHandler handler, final int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onRefresh() {
        // kind 0 refreshes a one-to-one chat. Any other value is treated as a group chat.
        switch (kind) {
            case 0: {
                final ChatViewActivityRefresh chatViewActivityRefresh = (ChatViewActivityRefresh) this.handler;
                final ChatViewActivity activity = chatViewActivityRefresh.activity;
                // The spinner goes on and the load starts; the callback posted below runs on the
                // main looper after a fixed 2500 ms, not tied to when the load finishes.
                activity.swipeRefreshChat.setRefreshing(true);
                activity.getChats("0");
                Handler handler = new Handler(Looper.getMainLooper());
                // ChatMainActivityRefreshDone gets kind 1 here and kind 3 in the group branch.
                handler.postDelayed(new ChatMainActivityRefreshDone(chatViewActivityRefresh, 1), 2500);
                break;
            }
            default:
            {
                final ChatViewGroupActivityRefresh groupRefresh = (ChatViewGroupActivityRefresh) this.handler;
                final ChatViewGroupActivity activity = groupRefresh.activity;
                activity.swipeRefreshChat.setRefreshing(true);
                // The group branch resets flag_read to "0" before reloading, while the one-to-one
                // branch passes "0" to getChats instead.
                activity.flag_read = "0";
                activity.getChats();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new ChatMainActivityRefreshDone(groupRefresh, 3), 2500);
                break;
            }
        }
    }

    @Override
    public void click(int pos) {
        // Only kind 1 is the one-to-one attach menu. Every other value falls to the group
        // branch.
        switch (kind){
            case 1:
            {
                final ChatViewActivityAttachMenu chatViewActivityAttachMenu = (ChatViewActivityAttachMenu) this.handler;
                final ChatViewActivity activity = chatViewActivityAttachMenu.activity;
                // The sheet is dismissed before any permission check; dismissAllowingStateLoss
                // also works when the activity state is already saved.
                activity.bottomSheetDialog.dismissAllowingStateLoss();
                // Items 0 to 4 map to camera, gallery, file, location and contact; any other pos
                // only closes the sheet.
                if (pos == 0) {
                    // Only CAMERA is checked here; ChatViewActivityCameraGranted then asks for
                    // storage before the camera opens.
                    Permissions.check(activity, Manifest.permission.CAMERA, activity.getString(R.string.camera_per), new ChatViewActivityCameraGranted(chatViewActivityAttachMenu));
                } else if (pos == 1) {
                    // Gallery asks for camera and storage in a single check; picCount and gallery
                    // mode are set by the granted handler.
                    Permissions.check(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.getString(R.string.camera_storege_per), null, new ChatViewActivityGalleryGranted(chatViewActivityAttachMenu));
                } else if (pos == 2) {
                    Permissions.check(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.getString(R.string.storege_per), null, new ChatViewActivityFileGranted(chatViewActivityAttachMenu));
                } else if (pos == 3) {
                    // Location asks for both coarse and fine location in one check.
                    Permissions.check(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, activity.getString(R.string.location_per), null, new ChatViewActivityLocationGranted(chatViewActivityAttachMenu));
                } else if (pos == 4) {
                    // The one-to-one contact item also asks for READ_EXTERNAL_STORAGE, while the
                    // group branch below asks for READ_CONTACTS alone.
                    Permissions.check(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS}, activity.getString(R.string.contact_per), null, new ChatViewActivityContactGranted(chatViewActivityAttachMenu));
                }
                break;
            }
            default:
            {
                final ChatViewGroupActivityAttachMenu groupAttachMenu = (ChatViewGroupActivityAttachMenu) this.handler;
                final ChatViewGroupActivity activity = groupAttachMenu.activity;
                activity.bottomSheetDialog.dismissAllowingStateLoss();
                // The group branch uses the same positions, with group-side handlers for each
                // item.
                if (pos == 0) {
                    Permissions.check(activity, Manifest.permission.CAMERA, activity.getString(R.string.camera_per), new ChatViewGroupActivityCameraGranted(groupAttachMenu));
                } else if (pos == 1) {
                    Permissions.check(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.getString(R.string.camera_storege_per), null, new ChatViewGroupActivityGalleryGranted(groupAttachMenu));
                } else if (pos == 2) {
                    Permissions.check(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.getString(R.string.storege_per), null, new ChatViewGroupActivityFileGranted(groupAttachMenu));
                } else if (pos == 3) {
                    Permissions.check(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, activity.getString(R.string.location_per), null, new ChatViewGroupActivityLocationGranted(groupAttachMenu));
                } else if (pos == 4) {
                    Permissions.check(activity, new String[]{Manifest.permission.READ_CONTACTS}, activity.getString(R.string.contact_per), null, new ChatViewGroupActivityContactGranted(groupAttachMenu));
                }
                break;
            }
        }
    }
}
