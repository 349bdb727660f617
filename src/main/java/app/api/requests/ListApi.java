package app.api.requests;

import app.lifecycle.flow.Result;

import kotlin.coroutines.Continuation;

/**
 * Both calls take a trailing Continuation of their Result (Kotlin calls them as suspend functions);
 * fetchById narrows by rid.
 */
public interface ListApi {
   Object fetchAll(Continuation<? super Result<String>> continuation);

   Object fetchById(String rid, Continuation<? super Result<kotlin.Unit>> continuation);
}
