/*
 * Single-method contract that reports a yes-or-no enabled state.
 */
package app.measurement;

public interface FlagProvider {
    boolean isEnabled();
}
