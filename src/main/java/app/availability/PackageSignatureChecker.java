/*
 * Decides whether packages and calling uids are trusted by matching signatures against
 * KnownSignatures. getMatchingSignature accepts only single-signer packages and compares a
 * SignatureHash of that signer with candidate entries. isTrustedPackage tries either the first
 * entry or the whole set. isCallerTrusted passes each package of a uid through validatePackage,
 * which delegates to PackageValidator and remembers the last package that passed. getInstance
 * initializes PackageValidator once, under the class lock, before creating the shared instance.
 */
package app.availability;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.signin2.Preconditions;
import app.strings.TextDecoder;

/**
 * Checks package signatures against known signatures.
 */
public class PackageSignatureChecker {

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static PackageSignatureChecker instance;

    private final Context appContext;

    /**
     * The last package name that passed validatePackage; a repeat call for it succeeds without any
     * lookup. Volatile, so a write from one thread is seen by others.
     */
    private volatile String lastValidPackage;

    public PackageSignatureChecker(Context context) {
        // Only the application context is kept, so the shared instance does not hold on to an
        // Activity.
        this.appContext = context.getApplicationContext();
    }

    public static PackageSignatureChecker getInstance(Context context) {
        Preconditions.checkNotNull(context);
        synchronized (PackageSignatureChecker.class) {
            if (instance == null) {
                PackageValidator.initialize(context);
                instance = new PackageSignatureChecker(context);
            }
        }
        return instance;
    }

    /**
     * Returns the known entry that matches the single signature of {@code packageInfo}, or
     * {@code null} if none matches.
     */
    static final SignatureEntry getMatchingSignature(
            PackageInfo packageInfo, SignatureEntry... knownPackages) {
        // Null signatures and any count other than one both give null, so a package with two
        // signers never matches even if one of them is known.
        if (packageInfo.signatures == null) {
            return null;
        }
        if (packageInfo.signatures.length != 1) {
            // Reject multiple signature packages
            return null;
        }
        SignatureHash signatureDigest =
                new SignatureHash(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < knownPackages.length; i++) {
            if (knownPackages[i].equals(signatureDigest)) {

                return knownPackages[i];
            }
        }

        return null;
    }

    public static final boolean isTrustedPackage(PackageInfo packageInfo, boolean enableDebugCert) {
        // With enableDebugCert the whole KnownSignatures.SIGNATURES array is tried, otherwise only
        // its first entry.
        if (enableDebugCert) {
            if (packageInfo != null) {
                if (TextDecoder.decode("jHG6").equals(packageInfo.packageName)
                        || TextDecoder.decode("jHGC").equals(packageInfo
                                .packageName)) {
                    // For the two named packages the whole set is allowed only if the app has
                    // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP. A non-system install of one of them,
                    // or one with no applicationInfo, is checked against the first entry alone.
                    enableDebugCert =
                            packageInfo.applicationInfo != null
                                    && (packageInfo.applicationInfo.flags
                                            & (ApplicationInfo.FLAG_SYSTEM
                                                    | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP))
                                            != 0;
                }
            }
        }
        // A null packageInfo or a null signatures array is untrusted whatever the flag.
        return packageInfo != null
                && packageInfo.signatures != null
                && (enableDebugCert
                        ? getMatchingSignature(packageInfo, KnownSignatures.SIGNATURES)
                        : getMatchingSignature(packageInfo, KnownSignatures.SIGNATURES[0]))
                        != null;
    }

    /**
     * Tries the first signature alone, then the full set; the wider match counts only when
     * isPlayServicesSignatureValid also holds.
     */
    public boolean isTrustedPackageInfo(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return false;
        }
        if (isTrustedPackage(packageInfo, false)) {
            return true;
        }
        if (isTrustedPackage(packageInfo, true)) {
            if (AvailabilityCore.isPlayServicesSignatureValid(appContext)) {
                return true;
            }
        }
        return false;
    }

    /*
     * Checks whether any package of the given uid passes validation.
     */
    public boolean isCallerTrusted(int uid) {
        // Each loop pass overwrites result, and the loop stops at the first package that passes.
        // Otherwise the last package's failure is what gets returned.
        ActionInput result =
                null;
        String[] packages = appContext.getPackageManager().getPackagesForUid(uid);
        if (packages != null && packages.length != 0) {
            for (String pkg : packages) {
                result = validatePackage(pkg, false, false);
                if (result.passed) {
                    break;
                }
            }
            Preconditions.checkNotNull(result);
        } else {
            // A uid with no packages gets an error result and is therefore untrusted.
            result = ActionInput.error(TextDecoder.decode("jHG9"));
        }
        result.release();
        return result.passed;
    }

    /**
     * Validates the signature of the given package; a package that passed before is remembered.
     */
    private final ActionInput validatePackage(
            String pkg, boolean isCallee, boolean extraCheck) {

        // A null name and a null PackageInfo report the same error message.
        String missingMessage = TextDecoder.decode("jHGo");
        if (pkg == null) {
            return ActionInput.error(missingMessage);
        }
        if (pkg.equals(lastValidPackage)) {
            return ActionInput.success();
        }

        ActionInput result;
        // In fallback mode PackageValidator looks the package up by name, and no PackageInfo is
        // read here.
        if (PackageValidator.isFallbackMode()) {
            result =
                    PackageValidator.lookupSignature(
                            pkg, AvailabilityCore.isPlayServicesSignatureValid(appContext), false, false);
        } else {
            PackageInfo packageInfo;
            try {
                packageInfo = appContext.getPackageManager().getPackageInfo(pkg, 64);
            } catch (PackageManager.NameNotFoundException e) {
                return ActionInput.error(
                        TextDecoder.decode("jHGB") + pkg, e);
            }
            // The wider signature set is allowed exactly when isPlayServicesSignatureValid holds,
            // and that is computed once per process.
            boolean enableDebugCert = AvailabilityCore.isPlayServicesSignatureValid(appContext);
            if (packageInfo == null) {
                result = ActionInput.error(missingMessage);

            } else if (packageInfo.signatures == null || packageInfo.signatures.length != 1) {
                result =
                        ActionInput.error(
                                TextDecoder.decode("jHGP"));
            } else {
                SignatureHash signatureHash =
                        new SignatureHash(packageInfo.signatures[0].toByteArray());

                String callerPackage = packageInfo.packageName;


                result = PackageValidator.checkSignature(callerPackage, signatureHash, enableDebugCert, false);
                // A debuggable package that passed is checked again with the last argument true.
                // If that second check also passes, the result becomes an error, so such a package
                // is rejected.
                if (result.passed &&
                        packageInfo.applicationInfo != null &&
                        (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    ActionInput prodSigResult =
                            PackageValidator.checkSignature(callerPackage, signatureHash, false, true);
                    if (prodSigResult.passed) {
                        result = ActionInput.error(
                                        TextDecoder.decode("jHGl"));
                    }
                }
            }

        }

        // Only successes are cached, so a failed package is checked again on every call.
        if (result.passed) {
            lastValidPackage = pkg;
        }
        return result;
    }
}
