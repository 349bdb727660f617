/*
 * Looks up a typed Result for a class, either from query text or from an endpoint.
 */
package app.api.client;

import app.deeplink.QueryText;

import app.lifecycle.flow.Result;

import app.link.Endpoint;

public interface ProviderLookup {
   <T> Result<T> findProvider(Class<T> type, QueryText query);

   <T> Result<T> findProviderFor(Class<T> type, Endpoint endpoint);
}
