/*
 * Declares a submit call and a synchronous invoke call for actions, each suspending through a
 * trailing Continuation.
 */
package app.api.actions;

import kotlin.coroutines.Continuation;

public interface ActionApi {
   Object submitAction(String id, String value, Continuation continuation);

   Object invokeSyncAction(String id, String key, String value, Continuation continuation);
}
