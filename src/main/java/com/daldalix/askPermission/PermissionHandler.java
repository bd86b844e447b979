package com.daldalix.askPermission;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/** What Permissions.check reports: all granted, or which were refused. */
public abstract class PermissionHandler {

    public abstract void onGranted();

    /** By default tells the user which permissions were refused. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Permission denied.", Toast.LENGTH_SHORT).show();
    }
}
