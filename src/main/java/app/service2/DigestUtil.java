/*
 * Hashes bytes with SHA-256 and returns the digest as Base64; where the platform lacks SHA-256 it
 * returns a fixed decoded string instead.
 */
package app.service2;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.strings.TextDecoder;

public abstract class DigestUtil {

    public static String sha256Base64(byte[] input) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            return TextDecoder.decode("jHLt");
        }
        digest.update(input);
        byte[] hash = digest.digest();
        // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING, so a 32-byte digest becomes 43 characters
        // using - and _ with no trailing =.
        return Base64.encodeToString(hash, 11);
    }
}
