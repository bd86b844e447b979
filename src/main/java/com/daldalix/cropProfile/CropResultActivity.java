/*
 * Builds its screen in code: an image filling the space above a right-aligned row with Cancel and
 * OK buttons. onCreate reads the path, has decode load a downsampled bitmap, cuts the centred
 * square into the cropped field and then attaches the listeners, and save later compresses that
 * same field. When the path is missing or decoding fails, the activity toasts and finishes before
 * any listener is attached, and no result is set.
 */
package com.daldalix.cropProfile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture at the "urlPic" path cut to its centred square, as the profile and document
 * pictures are shown. "Done" saves that square as a JPEG in the cache and returns its path under
 * "img"; "Cancel" returns nothing.
 */
public class CropResultActivity extends AppCompatActivity {

    /**
     * Upper bound for the longer side after sampling: a 4000x3000 image gives 4000/1 and 4000/2
     * above 1024 but 4000/4 = 1000 below it, so it decodes at sample 4 as 1000x750.
     */
    private static final int MAX_SIDE = 1024;

    /**
     * Null until onCreate decodes a picture; save reads it and only runs from the OK button, which
     * is wired after a successful crop.
     */
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        // Height 0 with weight 1 gives the image all the height left over after the button row.
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button btnCancel = new Button(this);
        btnCancel.setText(android.R.string.cancel);
        Button btnDone = new Button(this);
        btnDone.setText(android.R.string.ok);
        buttons.addView(btnCancel);
        buttons.addView(btnDone);
        root.addView(buttons);
        setContentView(root);

        String path = getIntent().getStringExtra("urlPic");
        // BitmapFactory.decodeFile returns null for a file it cannot read or decode, which the
        // check below treats like a missing path.
        Bitmap source = path == null ? null : decode(path);
        if (source == null) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets split the excess evenly: a 1000x750 bitmap gives side 750, x offset (1000 -
        // 750) / 2 = 125 and y offset 0.
        cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        imageView.setImageBitmap(cropped);

        btnCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        btnDone.setOnClickListener(v -> save());
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Sample sizes stay powers of two (1, 2, 4, ...), the values inSampleSize handles exactly;
        // a file whose bounds cannot be read leaves the sizes at -1, so the loop never runs.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void save() {
        // The millisecond timestamp gives each save its own file name in the app cache directory.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // After a write failure the activity stays open with no result set, so the user can
            // press OK again or cancel.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("img", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
