/*
 * Identifies a class by a package FqName, a class name relative to that package, and a local flag.
 * Instances come from the constructors, from parse and parseWithLocal, which split a string at its
 * last separator, or from fromFqName, which splits a full name into its parent and its short name.
 * createNestedClassId and getOuterClassId move down and up the relative name, and asString and
 * getAsSingleFqName join the parts back with different separators. Every failed check passes a
 * numeric code to throwClassIdException, which always throws and picks the message and exception
 * type from that code.
 */
package app.reflect.names;

import app.strings.TextDecoder;

public final class ClassId {
    private final FqName packageFqName;
    private final FqName relativeFqName;
    private final boolean local;

    /**
     * Delegates with local set to false, turning the short name into a one-segment relative
     * FqName.
     */
    public ClassId(FqName packageFqName, ActionContext shortClassName) {
        this(packageFqName, FqName.fromUnsafe(shortClassName), false);
        if (packageFqName == null) {
            ClassId.throwClassIdException(3);
        }
        if (shortClassName == null) {
            ClassId.throwClassIdException(4);
        }
    }

    public ClassId(FqName packageFqName, FqName relativeClassName, boolean local) {
        if (packageFqName == null) {
            ClassId.throwClassIdException(1);
        }
        if (relativeClassName == null) {
            ClassId.throwClassIdException(2);
        }
        this.packageFqName = packageFqName;
        this.relativeFqName = relativeClassName;
        this.local = local;
    }

    // Builds the message for a failed null check identified by the code and throws it.
    private static void throwClassIdException(int code) {
        // Codes 5, 6, 7, 9 and 13 to 16 use the two-argument format and end in
        // IllegalStateException; every other code, including unknown ones, uses the three-argument
        // format and IllegalArgumentException.
        String format = code == 5 || code == 6 || code == 7 || code == 9 ||
                code == 13 || code == 14 || code == 15 || code == 16 ?
                        TextDecoder.decode("j4ahj") : TextDecoder.decode("j4ahh");
        int argCount = code == 5 || code == 6 || code == 7 || code == 9 ||
                code == 13 || code == 14 || code == 15 || code == 16 ? 2 : 3;
        Object[] args = new Object[argCount];
        String commonArg = TextDecoder.decode("j4ahc");
        // Example: code 8 fills args[0] with its own text, args[1] with commonArg through the
        // default branch and args[2] with its own text, then throws IllegalArgumentException.
        switch (code) {
            case 1:
            case 3: {
                args[0] = TextDecoder.decode("j4ahJ");
                break;
            }
            case 4: {
                args[0] = TextDecoder.decode("j4ah7");
                break;
            }
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
            case 15:
            case 16: {
                args[0] = commonArg;
                break;
            }
            case 2: {
                args[0] = TextDecoder.decode("j4ahi");
                break;
            }
            case 8: {
                args[0] = TextDecoder.decode("j4ahL");
                break;
            }
            case 10: {
                args[0] = TextDecoder.decode("j4ahR");
                break;
            }
            case 11:
            case 12: {
                args[0] = TextDecoder.decode("j4ahZ");
                break;
            }
            default: {
                args[0] = TextDecoder.decode("j4ahq");
                break;
            }
        }
        switch (code) {
            case 5: {
                args[1] = TextDecoder.decode("j4ah5");
                break;
            }
            case 6: {
                args[1] = TextDecoder.decode("j4ahg");
                break;
            }
            case 7: {
                args[1] = TextDecoder.decode("j4ahV");
                break;
            }
            case 9: {
                args[1] = TextDecoder.decode("j4ahk");
                break;
            }
            case 13:
            case 14: {
                args[1] = TextDecoder.decode("j4aht");
                break;
            }
            case 15:
            case 16: {
                args[1] = TextDecoder.decode("j4ahH");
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
            case 3:
            case 4: {
                args[2] = TextDecoder.decode("j4ahT");
                break;
            }
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
            case 15:
            case 16: {
                // Two-argument codes get an array of length 2, so args[2] must be left untouched
                // here.
                break;
            }
            case 8: {
                args[2] = TextDecoder.decode("j4ahQ");
                break;
            }
            case 10: {
                args[2] = TextDecoder.decode("j4ah4");
                break;
            }
            case 11:
            case 12: {
                args[2] = TextDecoder.decode("j4ahO");
                break;
            }
            default: {
                args[2] = TextDecoder.decode("j4ah0");
                break;
            }
        }
        String message = String.format(format, args);
        // Both paths throw, so the method never returns normally; statements after each call to it
        // run only when the checked value was present.
        if (code != 5 && code != 6 && code != 7 && code != 9 && code != 13 && code != 14 && code != 15 && code != 16) {
            throw new IllegalArgumentException(message);
        }
        throw new IllegalStateException(message);
    }

    public static ClassId parse(String value) {
        // A null value is reported here with code 11, before parseWithLocal would report it as
        // code 12.
        if (value == null) {
            ClassId.throwClassIdException(11);
        }
        return ClassId.parseWithLocal(value, false);
    }

    public static ClassId parseWithLocal(String value, boolean local) {
        String packageName;
        if (value == null) {
            ClassId.throwClassIdException(12);
        }
        // Uses the last separator, so everything before it, however many segments it holds,
        // becomes the package.
        int index = value.lastIndexOf(TextDecoder.decode("j4aha"));
        // Without a separator the whole value is the class name, and the package is a fixed
        // decoded default.
        if (index == -1) {
            packageName = TextDecoder.decode("j4ahm");
        } else {
            // Example: if the last separator is at index 7, characters 0 to 6 become the package
            // with each '/' turned into '.', and characters from 8 onward become the relative
            // class name.
            packageName = value.substring(0, index).replace('/', '.');
            value = value.substring(index + 1);
        }
        return new ClassId(new FqName(packageName), new FqName(value), local);
    }

    public static ClassId fromFqName(FqName fqName) {
        if (fqName == null) {
            ClassId.throwClassIdException(0);
        }
        return new ClassId(fqName.parent(), fqName.shortNameUnsafe());
    }

    public FqName getAsSingleFqName() {
        // A class in the root package is already its own full name, so the relative name is
        // returned as is.
        if (this.packageFqName.isRoot()) {
            if (this.relativeFqName == null) {
                ClassId.throwClassIdException(9);
            }
            return this.relativeFqName;
        }
        return new FqName(this.packageFqName.asString() + TextDecoder.decode("j4ahS") + this.relativeFqName.asString());
    }

    public String asString() {
        String result;
        if (this.packageFqName.isRoot()) {
            String relative = this.relativeFqName.asString();
            if (relative == null) {
                ClassId.throwClassIdException(13);
            }
            return relative;
        }
        // Unlike getAsSingleFqName, the package keeps '/' between its segments here and is joined
        // to the relative name by a decoded separator.
        result = this.packageFqName.asString().replace('.', '/') + TextDecoder.decode("j4ahK") + this.relativeFqName.asString();
        if (result == null) {
            ClassId.throwClassIdException(14);
        }
        return result;
    }

    public ClassId createNestedClassId(ActionContext name) {
        if (name == null) {
            ClassId.throwClassIdException(8);
        }
        // Keeps the package and the local flag and appends one segment to the relative name, so
        // nesting never changes the package.
        return new ClassId(this.getPackageFqName(), this.relativeFqName.child(name), this.local);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ClassId.class != other.getClass()) {
            return false;
        }
        // All three parts must match, so a local and a non-local id with identical names are
        // unequal; hashCode mixes the same three parts.
        return this.packageFqName.equals(((ClassId) other).packageFqName) && (this.relativeFqName.equals(((ClassId) other).relativeFqName)) && this.local == ((ClassId) other).local;
    }

    public ClassId getOuterClassId() {
        // When the relative name's parent is the root, the class is top-level and null is
        // returned; otherwise the outer class shares the package and the local flag.
        FqName parent = this.relativeFqName.parent();
        if (parent.isRoot()) {
            return null;
        }
        return new ClassId(this.getPackageFqName(), parent, this.local);
    }

    public FqName getPackageFqName() {
        if (this.packageFqName == null) {
            ClassId.throwClassIdException(5);
        }
        return this.packageFqName;
    }

    @Override
    public int hashCode() {
        // Combined as (p * 31 + r) * 31 + b, where b is Boolean.hashCode of local: 1231 for true
        // and 1237 for false.
        return ((this.packageFqName.hashCode() * 31 + this.relativeFqName.hashCode()) * 31 + Boolean.valueOf(this.local).hashCode());
    }

    public FqName getRelativeClassName() {
        if (this.relativeFqName == null) {
            ClassId.throwClassIdException(6);
        }
        return this.relativeFqName;
    }

    public ActionContext getShortClassName() {
        ActionContext shortName = this.relativeFqName.shortNameUnsafe();
        if (shortName == null) {
            ClassId.throwClassIdException(7);
        }
        return shortName;
    }

    public boolean isLocal() {
        return this.local;
    }

    public boolean isNestedClass() {
        // Same test as getOuterClassId: nested exactly when the relative name's parent is not the
        // root, the case in which getOuterClassId returns a non-null id.
        FqName parent = this.relativeFqName.parent();
        return !parent.isRoot();
    }

    @Override
    public String toString() {
        // Ids in the root package get a decoded prefix before their asString form; all other ids
        // print exactly as asString.
        if (this.packageFqName.isRoot()) {
            return TextDecoder.decode("j4ahX") + this.asString();
        }
        return this.asString();
    }
}
