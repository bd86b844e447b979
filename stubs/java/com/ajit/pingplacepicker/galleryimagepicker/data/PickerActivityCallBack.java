// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): hands the picker screen's result to the listener; a cancelled pick tells it nothing.
package com.ajit.pingplacepicker.galleryimagepicker.data;

import android.app.Activity;
import android.content.Intent;

import com.ajit.pingplacepicker.galleryimagepicker.activity.crop.MultiImageCropActivity;
import com.ajit.pingplacepicker.galleryimagepicker.bean.ImageItem;
import com.ajit.pingplacepicker.galleryimagepicker.helper.launcher.PLauncher;

import java.util.ArrayList;

public class PickerActivityCallBack implements PLauncher.Callback {
    public OnImagePickCompleteListener listener;

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && listener != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(MultiImageCropActivity.EXTRA_RESULT);
            if (items != null) {
                listener.onImagePickComplete(items);
            }
        }
    }
}
