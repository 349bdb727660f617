/*
 * Observer that takes a subscribe call made of an id, a Priority and an array of SubscriberRequest
 * entries.
 */
package app.subscriber;

import com.evmelin.api.v2.resources.SubscriberRequest;
import com.evmelin.api.v2.resources.incidents.Priority;

import app.presenter3.Observer;

public interface SubscriptionListener extends Observer {
    void subscribe(String id, Priority priority, SubscriberRequest[] subscribers);
}
