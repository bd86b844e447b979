/*
 * Opens an image picker chosen by intent extras, returns the picked paths to its caller as a
 * result, and then finishes. onCreate reads isGallery, isTimeline, picCount and front. Gallery
 * mode, timeline mode, and the default mode on Android 13 and later open FilePickerBuilder with
 * request code 222. On older versions the default mode starts Pix with request code 111.
 * onActivityResult turns either reply into an intent with the whole list under listPic and the
 * first path under onPhotoTaken. A result for permission request 9921 either starts Pix with the
 * stored options or leaves with a toast.
 */
package com.daldalix.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ajit.pingplacepicker.pix.Options;
import com.ajit.pingplacepicker.pix.Pix;
import com.daldalix.filepicker.FilePickerBuilder;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.io.File;
import java.util.ArrayList;

public class ClickImageActivity extends AppCompatActivity {
    Options options;
    PreferenceManager preferenceManager;
    ArrayList<String> returnValue = new ArrayList<>();

    /**
     * Set once in onCreate from the extras of the same names; when neither is true, the picker
     * runs in the default photo mode.
     */
    boolean isGallery = false, isTimeline = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 is the request code put on the Pix options; the activity finishes whether or not a
        // result came back, and without setResult the caller receives RESULT_CANCELED.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK && data != null) {
                // The Pix reply replaces the list; its first path is turned into an absolute path
                // for onPhotoTaken.
                returnValue = data.getStringArrayListExtra("image_results");
                File file = new File(returnValue.get(0));

                Intent returnIntent = new Intent();
                returnIntent.putStringArrayListExtra("listPic", returnValue);
                returnIntent.putExtra("onPhotoTaken", file.getAbsolutePath());
                setResult(RESULT_OK, returnIntent);
            }
            finish();
        } else if (requestCode == 222) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getStringArrayListExtra("SELECTED_PHOTOS") != null && data.getStringArrayListExtra("SELECTED_PHOTOS").size() > 0) {
                    // Cleared first so the returned list holds only this selection.
                    returnValue.clear();
                    returnValue.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));

                    Intent returnIntent = new Intent();
                    returnIntent.putStringArrayListExtra("listPic", returnValue);
                    returnIntent.putExtra("onPhotoTaken", data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
                    setResult(RESULT_OK, returnIntent);
                }
            }
            finish();

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On a grant, Pix starts with the options field, which onCreate fills only on the
        // pre-Android-13 default path; on a denial, a message is read from preferenceManager and
        // the activity closes.
        if (requestCode == 9921) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Pix.start(this, options);
            } else {
                Toast.makeText(this, "" + preferenceManager.getJSONKeyStringObject("approve_permissions_to_open_imagePicker"), Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Closes without setting a result, so the caller sees a cancel.
     */
    public void onBackPress() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);

        // All of the picker setup needs the extras, because picCount sets the selection limit in
        // every mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isGallery = extras.getBoolean("isGallery", false);
            isTimeline = extras.getBoolean("isTimeline", false);

            // Gallery mode picks photos only, with no camera and no videos.
            if (isGallery) {
                FilePickerBuilder.getInstance().setMaxCount(extras.getInt("picCount"))
                        .setActivityTitle("Select Photos")
                        .enableVideoPicker(false)
                        .enableCameraSupport(false)
                        .enableCameraOpen(false)
                        .showGifs(false)
                        .showFolderView(true)
                        .enableSelectAll(false)
                        .enableImagePicker(true)
                        .withOrientation(12)
                        .pickPhoto(this, 222);
            } else if (isTimeline) {
                // Timeline mode allows photos and videos and offers the camera, but does not open
                // it on start.
                FilePickerBuilder.getInstance().setMaxCount(extras.getInt("picCount"))
                        .setActivityTitle("Select Photos Or Video")
                        .enableVideoPicker(true)
                        .enableCameraSupport(true)
                        .enableCameraOpen(false)
                        .showGifs(false)
                        .showFolderView(true)
                        .enableSelectAll(false)
                        .enableImagePicker(true)
                        .withOrientation(12)
                        .pickPhoto(this, 222);

            } else {
                // On Android 13 and later, the default mode uses FilePickerBuilder, with the
                // camera opened on start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    FilePickerBuilder.getInstance().setMaxCount(extras.getInt("picCount"))
                            .setActivityTitle("Select Photos")
                            .enableVideoPicker(false)
                            .showGifs(false)
                            .showFolderView(true)
                            .enableCameraOpen(true)
                            .enableCameraSupport(true)
                            .enableSelectAll(false)
                            .enableImagePicker(true)
                            .withOrientation(12)
                            .pickPhoto(this, 222);
                } else {
                    // The Pix limit comes from picCount and the starting camera from the "front"
                    // extra; the mode is pictures only.
                    options = Options.init()
                            .setRequestCode(111)                                           //Request code for activity results
                            .setCount(extras.getInt("picCount"))                                                   //Number of images to restict selection count
                            .setFrontfacing(extras.getBoolean("front", false))                                         //Front Facing camera on start
                            .setMode(Options.Mode.Picture)                                         //Option to select only pictures or videos or both
                            .setScreenOrientation(1)                   //Orientaion
                            .setPath("/storage/self/primary");

                    Pix.start(this, options);
                }
            }
        } else {
            // Without extras, no picker is launched; only the toast is shown.
            Tools.toast(this, "Data Missing picCount", Toast.LENGTH_LONG);
        }

        // Sends the system back gesture to onBackPress while this activity is alive.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });

    }


}
