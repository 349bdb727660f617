/*
 * Declares a single check that takes no arguments and yields a boolean.
 */
package app.onboarding;

public interface BooleanSupplierCheck {
    boolean check();
}
