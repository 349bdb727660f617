/*
 * Wraps a state object in a CacheState and returns it as a Set.
 */
package app.collections;

import java.util.Set;

import u.T_2;

public abstract class SetAdapter {
   public static final Set asSet(T_2 state) {
      return new CacheState(state);
   }
}
