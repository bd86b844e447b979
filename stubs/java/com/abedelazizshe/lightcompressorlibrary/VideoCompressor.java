// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor), which no registry serves:
// it does not compress (no served package re-encodes video): the source video is copied unchanged to the
// destination path, and the listener is told start, progress and success, or the failure, on the main thread.
package com.abedelazizshe.lightcompressorlibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.abedelazizshe.lightcompressorlibrary.config.Configuration;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompressor {

    public static void start(Context context, Uri srcUri, String srcPath, String destPath,
                             CompressionListener listener, Configuration configuration) {
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try (InputStream in = srcUri != null ? appContext.getContentResolver().openInputStream(srcUri)
                    : new java.io.FileInputStream(srcPath);
                 OutputStream out = new FileOutputStream(destPath)) {
                if (in == null) {
                    throw new IOException("Cannot read " + srcUri);
                }
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                main.post(() -> listener.onProgress(100f));
                main.post(listener::onSuccess);
            } catch (IOException | RuntimeException e) {
                String message = String.valueOf(e.getMessage());
                main.post(() -> listener.onFailure(message));
            }
        }).start();
    }
}
