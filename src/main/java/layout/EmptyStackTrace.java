/*
 * Hands every caller one shared zero-length StackTraceElement array instead of allocating a new
 * one.
 */
package layout;

public abstract class EmptyStackTrace {

    private static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final StackTraceElement[] empty() {
        return EMPTY_STACK_TRACE;
    }

}
