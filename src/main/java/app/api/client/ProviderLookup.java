package app.api.client;

import app.deeplink.QueryText;

import app.lifecycle.flow.Result;

import app.link.Endpoint;

/**
 * Resolves a Result for a type, keyed either by a query or by an Endpoint.
 */
public interface ProviderLookup {
   Result findProvider(Class<?> type, QueryText query);

   Result findProviderFor(Class<?> type, Endpoint endpoint);
}
