// Stand-in for the Pix camera picker of com.ajit.pingplacepicker (no public coordinate; no registry serves
// it): an activity that takes one photo with the system camera (front camera when asked), saves it as a
// JPEG under the given path (the app's cache when that is not writable) and returns its path in the
// "image_results" list. Needs an <activity> entry in the manifest.
package com.ajit.pingplacepicker.pix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class Pix extends AppCompatActivity {
    private static final String EXTRA_OPTIONS = "options";
    private static final int CAPTURE = 1;
    private Options options;

    public static void start(Activity activity, Options options) {
        activity.startActivityForResult(new Intent(activity, Pix.class).putExtra(EXTRA_OPTIONS, options), options.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (Options) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options == null) {
            options = Options.init();
        }
        setRequestedOrientation(options.screenOrientation);
        if (savedInstanceState == null) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (options.frontfacing) {
                capture.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
            if (capture.resolveActivity(getPackageManager()) == null) {
                finish();
                return;
            }
            startActivityForResult(capture, CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (requestCode == CAPTURE && resultCode == RESULT_OK && photo != null) {
            try {
                File saved = save(photo);
                ArrayList<String> results = new ArrayList<>();
                results.add(saved.getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("image_results", results));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    private File save(Bitmap photo) throws IOException {
        File dir = new File(options.path);
        if (!dir.isDirectory() || !dir.canWrite()) {
            dir = getCacheDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
