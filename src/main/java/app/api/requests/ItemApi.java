package app.api.requests;

import kotlin.coroutines.Continuation;

/**
 * Every call is keyed by a string and takes a trailing Continuation.
 */
public interface ItemApi {
   Object fetchBySlug(String slug, Continuation continuation);

   Object deleteById(String id, Continuation continuation);

   Object updateById(String id, String value, Continuation continuation);
}
