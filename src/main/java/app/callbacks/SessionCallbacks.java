/*
 * Two-method callback: onDone takes no arguments, and onError carries a single string.
 */
package app.callbacks;

public interface SessionCallbacks {
    void onDone();
    void onError(String str);
}
