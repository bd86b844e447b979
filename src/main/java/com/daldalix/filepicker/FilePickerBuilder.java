package com.daldalix.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Collects what the picker may offer, then opens DocumentsHomeActivity for a result. The result
 * comes back to the calling activity's onActivityResult under the given request code, with the
 * chosen files' paths in the "SELECTED_PHOTOS" string list.
 */
public class FilePickerBuilder {

    private int maxCount = 1;
    private String title;
    private boolean imagePicker = true;
    private boolean videoPicker = false;
    private boolean gifs = false;
    private boolean cameraSupport = false;
    private boolean cameraOpen = false;

    /**
     * Each call starts from the defaults: one image, no video, no GIF, no camera.
     */
    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        this.title = title;
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        this.videoPicker = enable;
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        this.imagePicker = enable;
        return this;
    }

    public FilePickerBuilder showGifs(boolean show) {
        this.gifs = show;
        return this;
    }

    /**
     * The camera is offered next to the picked files.
     */
    public FilePickerBuilder enableCameraSupport(boolean enable) {
        this.cameraSupport = enable;
        return this;
    }

    /**
     * The camera opens at once instead of the file list.
     */
    public FilePickerBuilder enableCameraOpen(boolean open) {
        this.cameraOpen = open;
        return this;
    }

    /**
     * The system picker shows its own folders, so there is nothing to switch.
     */
    public FilePickerBuilder showFolderView(boolean show) {
        return this;
    }

    /**
     * The system picker has no select-all, so there is nothing to switch.
     */
    public FilePickerBuilder enableSelectAll(boolean enable) {
        return this;
    }

    /**
     * An ActivityInfo.SCREEN_ORIENTATION_* value, e.g. 12 for the user's portrait.
     */
    public FilePickerBuilder withOrientation(int orientation) {
        PickerManager.orientation = orientation;
        return this;
    }

    public void pickPhoto(Activity context, int requestCode) {
        ArrayList<String> types = new ArrayList<>();
        if (imagePicker) {
            types.add(gifs ? "image/*" : "image/jpeg");
            if (!gifs) {
                types.add("image/png");
                types.add("image/webp");
            }
        }
        if (videoPicker) {
            types.add("video/*");
        }
        Intent intent = new Intent(context, DocumentsHomeActivity.class);
        intent.putExtra("EXTRA_MAX_COUNT", maxCount);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putStringArrayListExtra("EXTRA_MIME_TYPES", types);
        intent.putExtra("EXTRA_CAMERA_SUPPORT", cameraSupport);
        intent.putExtra("EXTRA_CAMERA_OPEN", cameraOpen);
        context.startActivityForResult(intent, requestCode);
    }
}
