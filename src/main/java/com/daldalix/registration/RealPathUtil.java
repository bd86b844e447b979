/*
 * Covers the three platform-version forms of the lookup. The API19 form splits a media document id
 * such as "image:42" into a kind and a row id, then asks the matching media store table for that
 * row's data column. Anything it can't resolve falls through to the API11to18 form, which queries
 * the uri itself; the below-API11 form only delegates to that. Every lookup goes through query,
 * which returns null instead of throwing, so callers get either a stored path or uri.getPath().
 */
package com.daldalix.registration;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file path behind a picked content uri, when the media store knows one; otherwise the
 * uri's own path. The three forms follow the platform versions the callers check for.
 */
public class RealPathUtil {

    /**
     * The class has only static methods and is never instantiated.
     */
    private RealPathUtil() {
    }

    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String[] parts = documentId.split(":");
            // Only media-provider documents whose id splits into exactly two parts are mapped. For
            // "image:42", parts is ["image", "42"]. Ids from other providers skip straight to the
            // fallback.
            if (parts.length == 2 && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Any kind other than "video" or "audio", "image" included, uses the images table.
                Uri contentUri = "video".equals(parts[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(parts[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String path = query(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{parts[1]});
                if (path != null) {
                    return path;
                }
            }
        }
        return getRealPathFromURI_API11to18(context, uri);
    }

    public static String getRealPathFromURI_API11to18(Context context, Uri uri) {
        String path = query(context, uri, null, null);
        return path != null ? path : uri.getPath();
    }

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri uri) {
        return getRealPathFromURI_API11to18(context, uri);
    }

    private static String query(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every return; a null cursor skips the read.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the column is missing, which yields null here.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
