/*
 * Immutable fully qualified name that wraps a CacheState and delegates to it for the string form,
 * the segments, the short names, the root test, equality and hashing. It adds a parent cache that
 * is filled lazily: child() seeds each new name with its parent, and parent() otherwise computes
 * the parent once and keeps it. Null arguments, and results that come back null, are reported
 * through throwFqNameException, whose numeric code picks the message and the exception type.
 */
package app.reflect.names;

import java.util.List;

import app.strings.TextDecoder;

public final class FqName {
    /**
     * Shared root instance, built from a fixed decoded string.
     */
    public static final FqName ROOT = new FqName(TextDecoder.decode("j4ajk"));
    private final CacheState fqNameUnsafe;
    /**
     * Filled either at construction by child() or on the first parent() call; it plays no part in
     * equality or hashing.
     */
    private transient FqName parentCache;

    public FqName(String fqName) {
        if (fqName == null) {
            FqName.throwFqNameException(1);
        }
        this.fqNameUnsafe = new CacheState(fqName, this);
    }

    public FqName(CacheState fqNameUnsafe) {
        if (fqNameUnsafe == null) {
            FqName.throwFqNameException(2);
        }
        this.fqNameUnsafe = fqNameUnsafe;
    }

    /**
     * Called by child(), which already knows the parent, so a later parent() call has nothing to
     * compute.
     */
    private FqName(CacheState fqNameUnsafe, FqName parent) {
        if (fqNameUnsafe == null) {
            FqName.throwFqNameException(3);
        }
        this.fqNameUnsafe = fqNameUnsafe;
        this.parentCache = parent;
    }

    // Builds the message for a failed null check identified by the code and throws it.
    private static void throwFqNameException(int code) {
        // Codes 4 to 7 and 9 to 11 cover null fields or null results and use the two-argument
        // format with IllegalStateException; codes 1 to 3, 8, 12, 13 and unknown codes use three
        // arguments with IllegalArgumentException.
        String format = code == 4 || code == 5 || code == 6 || code == 7 ||
                code == 9 || code == 10 || code == 11 ? TextDecoder.decode("j4ajg") :
                        TextDecoder.decode("j4ajV");
        int argCount = code == 4 || code == 5 || code == 6 || code == 7 ||
                code == 9 || code == 10 || code == 11 ? 2 : 3;
        Object[] args = new Object[argCount];
        String commonArg = TextDecoder.decode("j4aj5");
        String secondaryArg = TextDecoder.decode("j4aj0");
        // Example: code 13 from fromUnsafe sets args[0] to secondaryArg, args[1] to commonArg
        // through the default branch and args[2] to its own text, then throws
        // IllegalArgumentException; code 9 instead puts secondaryArg into args[1] of a two-slot
        // array.
        switch (code) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11: {
                args[0] = commonArg;
                break;
            }
            case 1:
            case 2:
            case 3: {
                args[0] = TextDecoder.decode("j4ajT");
                break;
            }
            case 8: {
                args[0] = TextDecoder.decode("j4ajQ");
                break;
            }
            case 12: {
                args[0] = TextDecoder.decode("j4aj4");
                break;
            }
            case 13: {
                args[0] = secondaryArg;
                break;
            }
            default: {
                args[0] = TextDecoder.decode("j4ajO");
                break;
            }
        }
        switch (code) {
            case 4: {
                args[1] = TextDecoder.decode("j4ajX");
                break;
            }
            case 5: {
                args[1] = TextDecoder.decode("j4ajK");
                break;
            }
            case 6:
            case 7: {
                args[1] = TextDecoder.decode("j4ajS");
                break;
            }
            case 9: {
                args[1] = secondaryArg;
                break;
            }
            case 10: {
                args[1] = TextDecoder.decode("j4ajm");
                break;
            }
            case 11: {
                args[1] = TextDecoder.decode("j4aja");
                break;
            }
            default: {
                args[1] = commonArg;
                break;
            }
        }
        switch (code) {
            case 1:
            case 2:
            case 3: {
                args[2] = TextDecoder.decode("j4ajy");
                break;
            }
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11: {
                // Two-argument codes have only two slots, so the third one is skipped.
                break;
            }
            case 8: {
                args[2] = TextDecoder.decode("j4ajx");
                break;
            }
            case 12: {
                args[2] = TextDecoder.decode("j4ajD");
                break;
            }
            case 13: {
                args[2] = TextDecoder.decode("j4ajA");
                break;
            }
            default: {
                args[2] = TextDecoder.decode("j4ajr");
                break;
            }
        }
        String message = String.format(format, args);
        // Only this switch throws IllegalStateException; every other code falls through to the
        // IllegalArgumentException below, so the method never returns.
        switch (code) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11: {
                throw new IllegalStateException(message);
            }
        }
        throw new IllegalArgumentException(message);
    }

    public static FqName fromUnsafe(ActionContext unsafe) {
        if (unsafe == null) {
            FqName.throwFqNameException(13);
        }
        // Builds the name from a single ActionContext via CacheState.fromName, with no parent
        // cached.
        return new FqName(CacheState.fromName(unsafe));
    }

    public String asString() {
        String value = this.fqNameUnsafe.asString();
        if (value == null) {
            FqName.throwFqNameException(4);
        }
        return value;
    }

    public FqName child(ActionContext shortName) {
        if (shortName == null) {
            FqName.throwFqNameException(8);
        }
        // The new child records this name as its parent, so child(x).parent() returns this exact
        // instance.
        return new FqName(this.fqNameUnsafe.child(shortName), this);
    }

    public boolean isRoot() {
        return this.fqNameUnsafe.isRoot();
    }

    public FqName parent() {
        if (this.parentCache != null) {
            if (this.parentCache == null) {
                FqName.throwFqNameException(6);
            }
            return this.parentCache;
        }
        // The root has no parent, so asking for one throws IllegalStateException instead of
        // building a name.
        if (this.isRoot()) {
            throw new IllegalStateException(TextDecoder.decode("j4aju"));
        }
        // Cached so that later calls return the same object without building it again.
        this.parentCache = new FqName(this.fqNameUnsafe.parent());
        return this.parentCache;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FqName)) {
            return false;
        }
        // Equality depends only on the wrapped CacheState, so a cached parent never affects it;
        // this matches hashCode below.
        if (!this.fqNameUnsafe.equals(((FqName) other).fqNameUnsafe)) {
            return false;
        }
        return true;
    }

    public List pathSegments() {
        List segments = this.fqNameUnsafe.pathSegments();
        if (segments == null) {
            FqName.throwFqNameException(11);
        }
        return segments;
    }

    public ActionContext shortNameUnsafe() {
        ActionContext name = this.fqNameUnsafe.shortNameUnsafe();
        if (name == null) {
            FqName.throwFqNameException(9);
        }
        return name;
    }

    public ActionContext shortName() {
        ActionContext name = this.fqNameUnsafe.shortName();
        if (name == null) {
            FqName.throwFqNameException(10);
        }
        return name;
    }

    @Override
    public int hashCode() {
        return this.fqNameUnsafe.hashCode();
    }

    public boolean startsWith(ActionContext segment) {
        if (segment == null) {
            FqName.throwFqNameException(12);
        }
        return this.fqNameUnsafe.startsWith(segment);
    }

    public CacheState getFqNameUnsafe() {
        if (this.fqNameUnsafe == null) {
            FqName.throwFqNameException(5);
        }
        return this.fqNameUnsafe;
    }

    @Override
    public String toString() {
        return this.fqNameUnsafe.toString();
    }
}
