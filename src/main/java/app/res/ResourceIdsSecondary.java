/*
 * Holds two fixed resource integers with consecutive values, both assigned once in the static
 * initializer.
 */
package app.res;

public abstract class ResourceIdsSecondary {

    public
    static
    final
      int firstResourceId;
    public static final int secondResourceId;

    static {
        firstResourceId = 2131099704;
        secondResourceId = 2131099705;
    }
}
