/*
 * Declares dispatching with a writer context, flag and callback, exposing a channel, and
 * subscribing factories.
 */
package app.json2;

import cache.CacheState2;

import functions.Callback;

import json.JsonWriterContext;

public interface Dispatcher {
    void dispatch(JsonWriterContext context, boolean enabled, Callback callback);

    Channel getChannel();

    void subscribe(FragmentFactory factory, CacheState2 state, boolean enabled);
}
