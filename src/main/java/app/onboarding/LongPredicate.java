/*
 * Declares a single test on a primitive long value that returns a boolean.
 */
package app.onboarding;

public interface LongPredicate {
    boolean test(long value);
}
