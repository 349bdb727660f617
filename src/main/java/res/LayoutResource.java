/*
 * Holds one fixed int resource identifier as a public constant.
 */
package res;

public abstract class LayoutResource {
    public static final int resourceId = 2130968923;
}
