/*
 * Declares the remote operations for incident data. These cover client authentication, token
 * refresh and logout, device registration, filtered record queries, and per-record actions. The
 * per-record actions are addressed by an Endpoint plus an id and include fetch, update, removal,
 * rename, cancel, summary, settings, cache clearing, report sending and form submission. Every
 * method takes a Continuation as its last argument and returns a plain Object, so each
 * implementation decides what that object carries. Query filters are passed as parallel key and
 * value arrays with a limit and two flags.
 */
package app.incident;

import app.incident.mapping.IncidentReport;
import app.incident.mapping.IncidentStage;
import app.incident.mapping.IncidentStageUpdate;

import app.link.Endpoint;

import mh.Continuation;

public interface RemoteDataSource {
   Object requestAuth(String clientId, String user, String secret, Continuation continuation);

   Object fetchById(Endpoint endpoint, String id, Continuation continuation);

   Object refreshAuth(String clientId, String user, String token, Continuation continuation);

   Object queryRecords(String query, String[] keys, String[] values, int limit, boolean includeAll, boolean forceRefresh, Continuation continuation);

   Object registerDevice(String deviceId, String deviceName, String model, String platform, String osVersion, String appVersion, String pushToken, String language, Continuation continuation);

   Object removeRecord(Endpoint endpoint, String id, Continuation continuation);

   Object updateRecord(Endpoint endpoint, String id, String value, boolean enabled, String note, Continuation continuation);

   Object saveSettings(Endpoint endpoint, String id, IncidentStage stageKey, Continuation continuation);

   Object clearCache(Endpoint endpoint, String id, Continuation continuation);

   Object sendReport(Endpoint endpoint, String id, IncidentReport report, Continuation continuation);

   Object loadSummary(Endpoint endpoint, String id, Continuation continuation);

   Object renameItem(Endpoint endpoint, String id, String name, Continuation continuation);

   Object cancelTask(Endpoint endpoint, String id, Continuation continuation);

   Object submitForm(Endpoint endpoint, String id, IncidentStageUpdate update, Continuation continuation);

   Object logout(String token, Continuation continuation);
}
