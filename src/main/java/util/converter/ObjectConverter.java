/*
 * Converts a value to another object using a JSON writer context.
 */
package util.converter;

import json.JsonWriterContext;

public interface ObjectConverter {
   Object convert(JsonWriterContext context, Object value);
}
