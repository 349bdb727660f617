package app.api.requests;

import kotlin.coroutines.Continuation;

/**
 * Both calls take a trailing Continuation; fetchById narrows by rid.
 */
public interface ListApi {
   Object fetchAll(Continuation continuation);

   Object fetchById(String rid, Continuation continuation);
}
