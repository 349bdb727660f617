/*
 * Contract for loading data by id, DateTime range, item list and filter, either through a
 * Continuation or as a Flow2.
 */
package app.data;

import app.flow.Flow2;

import java.util.List;

import app.coroutines.Continuation;

import org.joda.time.DateTime;

public interface TimeRangeDataSource {
    Object fetchData(String id, DateTime start, DateTime end, List items, String filter, Continuation continuation);

    Flow2 fetchSummary(String id, DateTime start, DateTime end, List items, String filter, int count);
}
