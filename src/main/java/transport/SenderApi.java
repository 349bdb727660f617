/*
 * Declares sending an event for a cache handle, with the outcome reported through a callback.
 */
package transport;

import result.ResultCallback;

import runtime.CacheHandle;
import runtime.Event;

public interface SenderApi {
    void send(CacheHandle handle, Event event, ResultCallback callback);
}
