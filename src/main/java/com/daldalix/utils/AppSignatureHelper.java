/*
 * Computes the SMS Retriever hash for each signing certificate the package manager reports for
 * this app. For each signature, hash joins the package name, a space and the signature's character
 * form, takes SHA-256, keeps 9 bytes and Base64-encodes them. A failed lookup or a failed digest
 * leaves fewer entries in the list, down to an empty one.
 */
package com.daldalix.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's hash for the SMS Retriever: SHA-256 of "package signature", first 9 bytes, Base64,
 * 11 characters. The OTP SMS ends with it so the phone hands the message to this app.
 */
public class AppSignatureHelper extends ContextWrapper {

    private static final String TAG = AppSignatureHelper.class.getSimpleName();
    /**
     * 9 bytes encode to exactly 12 Base64 characters with no padding. 11 of them are kept.
     */
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // With no signatures the result is an empty list.
            if (signatures == null) {
                return appCodes;
            }
            for (Signature signature : signatures) {
                // A signature whose hash fails gives null and is skipped, so the list can be
                // shorter than the signature array.
                String hash = hash(packageName, signature.toCharsString());
                if (hash != null) {
                    appCodes.add(hash);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) {
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            // Only the first 9 of the 32 digest bytes are used.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            // NO_WRAP stops a newline from being appended, so substring only ever sees hash
            // characters.
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (Exception e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
            // Null tells getAppSignatures to skip this signature.
            return null;
        }
    }
}
