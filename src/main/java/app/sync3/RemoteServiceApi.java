/*
 * Remote fetches keyed by an id, one also taking a list and one a string, each with a
 * Continuation.
 */
package app.sync3;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RemoteServiceApi {
   Object fetchOne(String id, Continuation continuation);

   Object fetchList(String id, List items, Continuation continuation);

   Object fetchPair(String id, String value, Continuation continuation);
}
