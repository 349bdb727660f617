/*
 * Declares three asynchronous lookups keyed by an id, each taking a Kotlin Continuation and
 * returning an untyped Object result.
 */
package app.businessservices3;

import kotlin.coroutines.Continuation;

public interface ImpactedServicesApi {
    Object getImpactedBusinessServices(String id, Continuation continuation);

    Object fetchIncidents(String id, String value, Continuation continuation);

    Object fetchServices(String id, String value, Continuation continuation);
}
