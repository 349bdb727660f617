/*
 * Declares one Kotlin suspend-style lookup that takes an id and a value.
 */
package app.cache8;

import kotlin.coroutines.Continuation;

public interface FeatureSettingWriter {

    Object fetchSetting(String id, String value, Continuation continuation);
}
