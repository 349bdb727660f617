/*
 * Decides whether a package named by a decoded string can be relied on. The package must be
 * installed and enabled, and one of its signing certificates must match an expected SHA-256 hash.
 * Each failed check logs a warning and returns false; when no certificate matches, the warning
 * lists every computed hash. On builds whose Build.TAGS contain either of two decoded markers, a
 * second expected hash is also accepted.
 */
package app.service2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.strings.TextDecoder;

public abstract class SignatureVerifier {

    private static final TaggedLogger log = new TaggedLogger(TextDecoder.decode("jHLh"));

    /*
     * Checks that the target package is enabled and that one of its
     * signatures hashes to a trusted value.
     *
     * Returns true if the signature is trusted, false otherwise.
     */
    public static boolean isSignatureTrusted(Context context) {
        String notFoundMessage = TextDecoder.decode("jHLj");
        String pkgName = TextDecoder.decode("jHLc");

        ApplicationInfo appInfo;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 request only basic application info; NameNotFoundException means the package
            // is not installed.
            appInfo = pm.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            log.warn(notFoundMessage);
            return false;
        }

        if (!appInfo.enabled) {
            log.warn(TextDecoder.decode("jHLq"));
            return false;
        }

        Signature[] signatures;
        try {
            PackageManager pm = context.getPackageManager();
            // GET_SIGNATURES returns the signing certificates; this second lookup can still fail
            // if the package is removed after the first one.
            PackageInfo info = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            signatures = info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            log.warn(notFoundMessage);
            return false;
        }

        if (signatures == null || signatures.length == 0) {
            log.warn(TextDecoder.decode("jHLH"));
            return false;
        }

        List hashes = new ArrayList();
        for (Signature s : signatures) {
            // Each certificate is hashed through DigestUtil, so the expected values are unpadded
            // URL-safe Base64 strings.
            String hash = DigestUtil.sha256Base64(s.toByteArray());
            hashes.add(hash);

            // The loop returns on the first match, so on a full miss hashes holds every
            // certificate's hash.
            if (TextDecoder.decode("jHLZ").equals(hash)) {
                return true;
            }

            // The alternate hash counts only when the build tags contain one of the two markers;
            // the first hash is accepted on any build.
            String buildTags = Build.TAGS;
            String firstTagMarker = TextDecoder.decode("jHLR");
            String secondTagMarker = TextDecoder.decode("jHLL");
            if ((buildTags.contains(firstTagMarker) || buildTags.contains(secondTagMarker)) &&
                    TextDecoder.decode("jHL7").equals(hash)) {
                return true;
            }
        }

        // Joins the hashes with a decoded separator: hashes A and B give A, then the separator,
        // then B, with nothing before the first or after the last.
        StringBuilder hashList = new StringBuilder();
        Iterator it = hashes.iterator();
        if (it.hasNext()) {
            hashList.append((String) it.next());
            while (it.hasNext()) {
                hashList.append(TextDecoder.decode("jHLi") + it.next());
            }
        }
        // warn receives no extra arguments, so TaggedLogger logs this text as is without
        // formatting it again.
        String message = String.format(TextDecoder.decode("jHLJ"), hashList.toString());
        log.warn(message);
        return false;
    }
}
