/*
 * Static entry points that forward directly to CacheState2. awaitNode passes a node, a rectangle
 * and a continuation; awaitNodeDefault also passes the mask and marker through unchanged.
 */
package app.scroll;

import app.nodes.AlertIncidentFactory;

import app.event.Event;

import app.coroutines.Continuation;

public abstract class ModifierDelegates {

    public static final Object awaitNode(AlertIncidentFactory node, Event rect, Continuation continuation) {
        return CacheState2.awaitNode(node, rect, continuation);
    }

    public static Object awaitNodeDefault(AlertIncidentFactory node, Event rect, Continuation continuation, int mask, Object marker) {
        return CacheState2.awaitNodeDefault(node, rect, continuation, mask, marker);
    }
}
