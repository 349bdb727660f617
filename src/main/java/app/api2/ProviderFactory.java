/*
 * Creates a typed Result for a requested class from query text.
 */
package app.api2;

import app.deeplink.QueryText;

import app.lifecycle.flow.Result;

public interface ProviderFactory {
   <T> Result<T> create(Class<T> type, QueryText query);
}
