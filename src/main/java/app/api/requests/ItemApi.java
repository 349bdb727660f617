package app.api.requests;

import app.lifecycle.flow.Result;

import kotlin.coroutines.Continuation;

/**
 * Every call is keyed by a string and takes a trailing Continuation of its Result (Kotlin calls
 * them as suspend functions).
 */
public interface ItemApi {
   Object fetchBySlug(String slug, Continuation<? super Result<kotlin.Unit>> continuation);

   Object deleteById(String id, Continuation<? super Result<String>> continuation);

   Object updateById(String id, String value, Continuation<? super Result<kotlin.Unit>> continuation);
}
