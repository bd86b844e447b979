// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): the picker screen. It opens the system document picker for the allowed kinds, copies each
// picked file into the app's cache, keeps at most maxCount items (one video when videoSinglePick, videos
// only within the allowed length; the presenter tells the user what was left out), and returns them under
// EXTRA_RESULT. Nothing is cropped. Needs an <activity> entry in the manifest.
package com.ajit.pingplacepicker.galleryimagepicker.activity.crop;

import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;

import com.ajit.pingplacepicker.galleryimagepicker.bean.ImageItem;
import com.ajit.pingplacepicker.galleryimagepicker.bean.MimeType;
import com.ajit.pingplacepicker.galleryimagepicker.bean.selectconfig.CropSelectConfig;
import com.ajit.pingplacepicker.galleryimagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the system document picker make the choice instead of the library's own in-app gallery
 * grid, so the library's limits are applied only after the user has chosen. Files beyond maxCount
 * are dropped and counted, as are a second video under videoSinglePick, a video whose length falls
 * outside the allowed range (a missing duration counts as 0 ms) and a file that fails to copy. The
 * result holds the remaining items in pick order.
 */
public class MultiImageCropActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT = "pickerResult";
    private static final int PICK = 1;
    private CropSelectConfig config;
    private IPickerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (CropSelectConfig) getIntent().getSerializableExtra("selectConfig");
        presenter = (IPickerPresenter) getIntent().getSerializableExtra("ICropPickerBindPresenter");
        if (config == null) {
            config = new CropSelectConfig();
        }
        if (savedInstanceState == null) {
            List<String> types = new ArrayList<>();
            if (config.getMimeTypes() != null) {
                for (MimeType type : config.getMimeTypes()) {
                    if (type == MimeType.MP4 ? config.isShowVideo() : config.isShowImage()) {
                        types.add(mimeOf(type));
                    }
                }
            }
            Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]))
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getMaxCount() > 1);
            startActivityForResult(pick, PICK);
        }
    }

    private static String mimeOf(MimeType type) {
        switch (type) {
            case MP4:
                return "video/mp4";
            case PNG:
                return "image/png";
            default:
                return "image/jpeg";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        boolean haveVideo = false;
        int skipped = 0;
        for (Uri uri : uris) {
            String mime = getContentResolver().getType(uri);
            boolean video = mime != null && mime.startsWith("video/");
            if (items.size() >= config.getMaxCount() || video && haveVideo && config.isVideoSinglePick()) {
                skipped++;
                continue;
            }
            try {
                File file = copyToCache(uri, mime);
                if (video && !lengthAllowed(file)) {
                    file.delete();
                    skipped++;
                    continue;
                }
                haveVideo |= video;
                items.add(new ImageItem(file.getAbsolutePath(), video));
            } catch (IOException e) {
                skipped++;
            }
        }
        if (skipped > 0 && presenter != null) {
            presenter.tip(this, skipped + " item(s) not added");
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, items));
        finish();
    }

    private boolean lengthAllowed(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long ms = duration == null ? 0 : Long.parseLong(duration);
            return ms >= config.getMinVideoDuration() && ms <= config.getMaxVideoDuration();
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing left to free
            }
        }
    }

    private File copyToCache(Uri uri, String mime) throws IOException {
        File dir = new File(getCacheDir(), "picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        File file = new File(dir, System.nanoTime() + (extension == null ? "" : "." + extension));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
