/*
 * Pings an endpoint, completing through the supplied Continuation.
 */
package app.launch;

import app.link.Endpoint;

import mh.Continuation;

public interface PingService {
    Object ping(
        Endpoint endpoint,
        Continuation continuation
    );
}
