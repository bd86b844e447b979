// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which no registry
// serves: opens the system chooser to pick an image; the result comes back to the activity under
// request code 200.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class CropImage {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;

    public static void startPickImageActivity(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, null), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /** The picked image's uri, from the chooser's result. */
    public static android.net.Uri getPickImageResultUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }
}
