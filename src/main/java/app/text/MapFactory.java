/*
 * Creates a raw concurrent map with the given initial capacity. A negative capacity makes
 * ConcurrentHashMap throw IllegalArgumentException.
 */
package app.text;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MapFactory {
  public static final Map newConcurrentMap(int initialCapacity){
    return new ConcurrentHashMap(initialCapacity);
  }
}
