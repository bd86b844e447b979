/*
 * Runs the system document picker as soon as the screen opens, limited to PDFs and images, and
 * finishes once a pick or a cancel comes back. The picked content is copied into the cache
 * directory so the upload body can read a real file later. The multipart part and its body reach
 * the screen that sends the upload through the static VariableBag fields, while the result intent
 * carries the copy's path and its shown name. On any failure the partial copy is deleted, a toast
 * is shown and the result is cancelled with an "error" extra.
 */
package com.daldalix;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Lets the user pick one document or picture, copies it into the app's cache and hands it back:
 * the upload part (form name from the "partValue" extra) in VariableBag.partsFilePick, its body in
 * VariableBag.requestBodyWorkReportFile, and "filePath" and "fileName" in the result.
 */
public class PickFileActivity extends AppCompatActivity {

    /**
     * Registered in a field initializer because the launcher has to exist before the activity is
     * started; a result that arrives after recreation is delivered to this re-registered launcher.
     */
    private final ActivityResultLauncher<String[]> picker =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the picker is already open and its result still
        // comes back through the launcher, so launching here again would open a second picker.
        if (savedInstanceState == null) {
            picker.launch(new String[]{"application/pdf", "image/*"});
        }
    }

    private void onPicked(Uri uri) {
        if (uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File copy = null;
        try {
            String fileName = displayName(uri);
            // The time prefix keeps two picks with the same name apart: report.pdf picked twice
            // gives two separate cache files.
            copy = new File(getCacheDir(), System.currentTimeMillis() + "_" + fileName);
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            String mime = getContentResolver().getType(uri);
            // The body reads the copy when the request is written, so the cache file has to still
            // exist when the upload runs.
            RequestBody body = RequestBody.create(copy, MediaType.parse(mime == null ? "application/octet-stream" : mime));
            String partName = getIntent().getStringExtra("partValue");
            VariableBag.requestBodyWorkReportFile = body;
            VariableBag.partsFilePick = MultipartBody.Part.createFormData(partName == null ? "file" : partName, fileName, body);
            Intent result = new Intent();
            result.putExtra("filePath", copy.getAbsolutePath());
            result.putExtra("fileName", fileName);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            if (copy != null) {
                copy.delete();
            }
            Toast.makeText(this, "Could not read the selected file", Toast.LENGTH_LONG).show();
            Intent error = new Intent();
            error.putExtra("error", String.valueOf(e.getMessage()));
            setResult(RESULT_CANCELED, error);
        }
        finish();
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // getName keeps only the part after the last separator, so a provider name like
                // a/b.pdf becomes b.pdf and the copy lands directly in the cache directory.
                return new File(cursor.getString(0)).getName();
            }
        }
        String last = uri.getLastPathSegment();
        // Used when the provider gives no name: the text after the last slash of the uri's last
        // path segment, or "file" when the uri has no segment.
        return last == null ? "file" : last.substring(last.lastIndexOf('/') + 1);
    }
}
