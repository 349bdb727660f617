/*
 * Contract that resolves a rectangle with a continuation and returns an Object.
 */
package app.scroll;

import app.event.Event;

import app.coroutines.Continuation;

public interface NodeResolver {

    Object resolve(Event rect, Continuation continuation);
}
