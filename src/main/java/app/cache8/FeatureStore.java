/*
 * Declares a Continuation-based read of a flag by id and an update that passes a list of variants.
 */
package app.cache8;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FeatureStore {

    Object fetchFlag(String id, Continuation continuation);

    Object updateFlag(String id, List variants, Continuation continuation);
}
