/*
 * Contract pairing awaitBounds on a bounds supplier with modifyNode, which maps one rectangle to
 * another.
 */
package app.scroll;

import app.event.Event;

import app.coroutines.Continuation;
import app.functions.Supplier;

public interface ScrollNodeHandler {

    Object awaitBounds(Supplier boundsProvider, Continuation continuation);

    Event modifyNode(Event rect);
}
