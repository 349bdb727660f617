/*
 * Holds one fixed resource integer, assigned once in the static initializer.
 */
package app.res;

public abstract class ResourceIdsPrimary {

    public static final int resourceId;

    static {
        resourceId = 2130968762;
    }
}
