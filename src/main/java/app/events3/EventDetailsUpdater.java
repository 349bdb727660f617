/*
 * Declares one operation that takes a JSON object of event details and returns a JSON object.
 */
package app.events3;

import org.json.JSONObject;

public interface EventDetailsUpdater {
    JSONObject updateEventDetails(JSONObject eventDetails);
}
