/*
 * Holds one fixed int resource identifier as a public constant.
 */
package layout;

public abstract class LayoutResource {
    public static final int resourceId = 2132082998;
}
