/*
 * Lookups keyed by an id, optionally narrowed by key or owner, each taking a Continuation and
 * returning Object.
 */
package app.impact;

import kotlin.coroutines.Continuation;

public interface ImpactedServicesApi {
   Object findByKey(String id, String key, Continuation continuation);

   Object findByOwner(String id, String owner, Continuation continuation);

   Object getImpactedBusinessServices(String id, Continuation continuation);
}
