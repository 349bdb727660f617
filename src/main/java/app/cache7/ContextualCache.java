/*
 * Reads and writes maps under string keys and exposes the JsonWriterContext they are used with.
 */
package app.cache7;

import java.util.Map;

import M2.JsonWriterContext;

public interface ContextualCache {
   Map fetchMap(String key);

   void storeMap(String key, Map value);

   JsonWriterContext getContext();
}
