/*
 * Wraps an internal class name whose package segments are joined by '/', and converts it to and
 * from Kotlin reflection FqName and ClassId values. Each factory checks its argument for null and
 * then calls the private constructor, which stores the string. Equality and hashing use only
 * internalName. Every null check calls createException, which throws on every path; a numeric code
 * picks the message parts and the exception type.
 */
package app.classid;

import static app.strings.TextDecoder.decode;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public class ClassId {
    private final String internalName;
    private FqName fqName;

    // Throws for a null argument or result; the code selects the message parts and the exception type.
    private static void createException(int value) {
        // Codes 3, 6, 7 and 8 select the second format with two arguments and lead to
        // IllegalStateException. Any other code uses three arguments and IllegalArgumentException.
        // For example, code 5 from the constructor gives IllegalArgumentException, and code 7 from
        // getPackageFqName gives IllegalStateException.
        String format = value != 3 && value != 6 && value != 7 && value != 8 ? decode("j0Ch") : decode("j0Cj");
        Object[] objArr = new Object[value != 3 && value != 6 && value != 7 && value != 8 ? 3 : 2];
        String str = decode("j0Cc");
        switch (value) {
            case 1:
                objArr[0] = decode("j0CR");
                break;
            case 2:
            case 4:
                objArr[0] = decode("j0CZ");
                break;
            case 3:
            case 6:
            case 7:
            case 8:
                objArr[0] = str;
                break;
            default:
                objArr[0] = decode("j0Cq");
                break;
        }
        String str2 = decode("j0CL");
        if (value != 3) {
            if (value != 6) {
                if (value != 7) {
                    if (value != 8) {
                        objArr[1] = str;
                    } else {
                        objArr[1] = decode("j0C7");
                    }
                } else {
                    objArr[1] = decode("j0Ci");
                }
            } else {
                objArr[1] = decode("j0CJ");
            }
        } else {
            objArr[1] = str2;
        }
        // For the two-argument codes, slot 2 does not exist, so those cases leave the array
        // untouched.
        switch (value) {
            case 1:
                objArr[2] = decode("j0Ck");
                break;
            case 2:
            case 4:
                objArr[2] = str2;
                break;
            case 5:
                objArr[2] = decode("j0Ct");
                break;
            case 3:
            case 6:
            case 7:
            case 8:
                break;
            default:
                objArr[2] = decode("j0CH");
                break;
        }
        String format2 = String.format(format, objArr);
        RuntimeException exception = value != 3 && value != 6 && value != 7 && value != 8 ? new IllegalArgumentException(format2) : new IllegalStateException(format2);
        // Reached on every path, so a caller never continues past its null check with a null
        // value.
        throw exception;
    }

    public static ClassId fromString(String internalName) {
        if (internalName == null) {
            createException(0);
        }
        return new ClassId(internalName);
    }

    public static ClassId fromClass(kotlin.reflect.jvm.internal.impl.name.ClassId javaClassId) {
        if (javaClassId == null) {
            createException(1);
        }
        FqName packageFqName = javaClassId.getPackageFqName();
        // Nested class names keep their nesting through '$': "Outer.Inner" becomes "Outer$Inner".
        String className = javaClassId.getRelativeClassName().asString().replace('.', '$');
        // When packageFqName.isRoot() holds, the class name is used with no package prefix.
        if (packageFqName.isRoot()) {
            return new ClassId(className);
        }
        // Package dots become '/', and the result is joined to the class name by a decoded
        // separator.
        return new ClassId(packageFqName.asString().replace('.', '/') + decode("j0CV") + className);
    }

    public static ClassId fromFqName(FqName fqName) {
        if (fqName == null) {
            createException(2);
        }
        // Every dot becomes '/', so "a.b.C" becomes "a/b/C", and the given FqName is kept. Only
        // this factory sets fqName; the other paths leave it null.
        ClassId classId = new ClassId(fqName.asString().replace('.', '/'));
        classId.fqName = fqName;
        return classId;
    }

    private ClassId(String internalName) {
        if (internalName == null) {
            createException(5);
        }
        this.internalName = internalName;
    }

    public FqName getPackageFqName() {
        int lastIndexOf = this.internalName.lastIndexOf(decode("j0Cg"));
        // No separator means the root package, which is returned as FqName.ROOT.
        if (lastIndexOf == -1) {
            FqName root = FqName.ROOT;
            if (root == null) {
                createException(7);
            }
            return root;
        }
        // Everything before the last separator, with each '/' turned back into '.'.
        return new FqName(this.internalName.substring(0, lastIndexOf).replace('/', '.'));
    }

    public FqName asSingleFqName() {
        // Converts every '/' to '.', so "a/b/C" becomes "a.b.C"; any '$' is kept as is.
        return new FqName(this.internalName.replace('/', '.'));
    }

    public String getInternalName() {
        String str = this.internalName;
        if (str == null) {
            createException(8);
        }
        return str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Only internalName is compared, so a set or unset fqName does not affect equality.
        return this.internalName.equals(((ClassId) obj).internalName);
    }

    public int hashCode() {
        return this.internalName.hashCode();
    }

    public String toString() {
        return this.internalName;
    }
}
