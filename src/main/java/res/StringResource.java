/*
 * Holds one fixed int resource identifier as a public constant.
 */
package res;

public abstract class StringResource {
    public static final int resourceId = 2132083881;

}
