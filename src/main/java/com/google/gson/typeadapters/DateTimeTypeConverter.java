package com.google.gson.typeadapters;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

/**
 * This converter can handle values in two formats: ISO8601 and the format used by this API
 */

public final class DateTimeTypeConverter implements JsonSerializer, JsonDeserializer {

    @Override
    public JsonElement serialize(final Object src,
                                 final Type typeOfSrc,
                                 final JsonSerializationContext context) {
        // src must be a DateTime or the cast throws ClassCastException. A null src gets past the
        // cast but fails in serializeDateTime.
        return serializeDateTime((DateTime)src, typeOfSrc, context);
    }

    @Override
    public DateTime deserialize(final JsonElement json,
                                final Type type,
                                final JsonDeserializationContext context) {
        String dateStr = json.getAsString();
        try {
            // The string is parsed unchanged first. Only when Joda rejects it with
            // IllegalArgumentException are spaces swapped for 'T' and parsed once more, and a
            // second failure goes to the caller.
            return new DateTime(dateStr);
        } catch (IllegalArgumentException e) {
            // The format is slightly different than ISO8601:
            // "2013-03-20 16:10:55" | "API format"
            // "2013-03-20T16:10:55" | "ISO8601format"
            // To fix this, replace the blank space by a 'T'
            return new DateTime(dateStr.replace(' ', 'T'));
        }
    }

    public JsonElement serializeDateTime(final DateTime src,
                                         final Type typeOfSrc,
                                         final JsonSerializationContext context) {
        // DateTime.toString() yields the ISO8601 format.
        return new JsonPrimitive(src.toString());
    }
}
