/*
 * Contract that creates a view as a Result for a FlagRequest, or binds one through a coroutine
 * Continuation.
 */
package app.presenter2;

import kotlin.coroutines.Continuation;

import app.lifecycle.flow.Result;

import app.flags.FlagRequest;

public interface ControllerBinder {
    Result createView(FlagRequest req, boolean forClient);

    Object bindView(FlagRequest req, Continuation continuation);
}
