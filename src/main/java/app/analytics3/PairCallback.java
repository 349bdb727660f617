/*
 * Callback that receives one string key together with its string value.
 */
package app.analytics3;

public interface PairCallback {
    void onPair(String key, String value);
}
