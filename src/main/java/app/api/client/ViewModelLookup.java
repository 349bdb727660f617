/*
 * Resolves a typed Result for a requested class at a given endpoint.
 */
package app.api.client;

import app.lifecycle.flow.Result;

import app.link.Endpoint;

public interface ViewModelLookup {
   <T> Result<T> lookup(Class<T> type, Endpoint endpoint);
}
