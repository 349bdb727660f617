/*
 * Queries reports for an endpoint and engine name over a time window, either as full results or as
 * a count. A third method matches records by parallel lists of ids and timestamps.
 */
package app.repository;

import java.time.OffsetDateTime;
import java.util.List;

import org.joda.time.DateTime;

import app.link.Endpoint;

import mh.Continuation;

public interface ReportQueries {
   Object queryInRange(Endpoint endpoint, String engineName, DateTime start, DateTime end, int startMillis, int endMillis, Continuation cont);

   Object countInRange(Endpoint endpoint, String engineName, DateTime start, DateTime end, int startMillis, int endMillis, Continuation cont);

   /**
    * This variant takes java.time offsets, while the range queries take Joda DateTime values.
    */
   Object queryByTimestamps(Endpoint endpoint, List ids, List timestamps, OffsetDateTime start, OffsetDateTime end, String engineName, Continuation cont);
}
