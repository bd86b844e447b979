/*
 * Encrypts text with an RSA public key given as Base64 X.509 data and returns the ciphertext as
 * Base64.
 */
package com.daldalix.payment.ccAvenue;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {
    public static String encrypt(String text, String keyString) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(keyString, 0)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), 0);
        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
            // Any failure, such as a malformed key, returns an empty string instead of throwing.
            return "";
        }
    }
}
