/*
 * Exposes key names by index and resolves a Result for a given key name.
 */
package app.api2;

import app.lifecycle.flow.Result;

public interface KeyedProvider {
   String getKeyName(int index);

   Result getProvider(String key);
}
