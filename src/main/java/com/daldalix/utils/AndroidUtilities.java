/*
 * Static helpers that need an Android context: one hides the soft keyboard for a view's window,
 * and one checks whether a file Uri resolves into the app's data directory.
 */
package com.daldalix.utils;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldalix.AppLevel;

import java.io.File;
import java.io.IOException;

public final class AndroidUtilities {

    private AndroidUtilities() {
    }

    public static void hideKeyboard(View view) {
        // A null view is a no-op.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when a shared file:// Uri points into this app's own data folder, which another app
     * must not make it read.
     */
    public static boolean isInternalUri(Uri uri) {
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        try {
            // Canonical paths resolve ".." and symlinks first, so a path like dataDir/../dataDir/x
            // is still matched as inside.
            String path = new File(uri.getPath()).getCanonicalPath();
            String dataDir = new File(AppLevel.getInstance().getApplicationInfo().dataDir).getCanonicalPath();
            // This is a plain prefix test on the two canonical strings.
            return path.startsWith(dataDir);
        } catch (IOException e) {
            // When the path cannot be resolved, the Uri is treated as internal.
            return true;
        }
    }
}
