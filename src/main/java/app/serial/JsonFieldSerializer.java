/*
 * Turns an object into a String within a JsonWriterContext and may throw JSONException.
 */
package app.serial;

import org.json.JSONException;

import serialization.JsonWriterContext;

public interface JsonFieldSerializer {
    String serialize(JsonWriterContext context, Object o) throws JSONException;
}
