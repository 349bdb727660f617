/*
 * Declares a Closeable storage contract whose lookups are keyed by CacheHandle, covering events,
 * last event ids, record creation, bulk deletion of events and records, and a count.
 */
package persistence;

import model.CacheHandle;
import model.EventPayload;

import java.io.Closeable;

public interface EventStore extends Closeable {
    void setLastEventId(CacheHandle handle, long eventId);

    void deleteEvents(Iterable events);

    void deleteRecords(Iterable records);

    int count();

    Iterable getAllRecords();

    Iterable getEvents(CacheHandle handle);

    long getLastEventId(CacheHandle handle);

    boolean hasEvents(CacheHandle handle);

    BusinessServiceState createRecord(CacheHandle handle, EventPayload data);

}
