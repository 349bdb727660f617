/*
 * Query contract that returns a collection for a cache state and an l_2 function, plus a lookup by
 * action context. QueryDefaults swaps in defaults for the arguments chosen by a bitmask.
 */
package app.query2;

import actions.ActionHandler;
import app.reflect.names.ActionContext;
import app.strings.TextDecoder;
import java.util.Collection;
import lookup.LookupResult;
import vh.l_2;

public interface QueryProvider {
    Collection query(CacheState cacheState, l_2 function1);

    LookupResult lookup(ActionContext context, ActionHandler handler);

    abstract class QueryDefaults {
        // Bit 1 of the mask selects the default state, bit 2 the default function
        public static Collection queryWithDefaults(
                QueryProvider instance,
                CacheState cacheState,
                l_2 function1,
                int mask,
                Object unused) {
            // Any non-null trailing argument is rejected with UnsupportedOperationException.
            if (unused != null)
                throw new UnsupportedOperationException(TextDecoder.decode("j0F6"));

            // Example: mask 3 uses CacheState.DEFAULT and the default transform, while mask 2
            // keeps the caller's state but replaces the function.
            CacheState effectiveState = ((mask & 1) != 0) ? CacheState.DEFAULT : cacheState;
            l_2 effectiveFunc = ((mask & 2) != 0) ? BooleanResultResolverBase.Defaults.defaultTransform() : function1;

            return instance.query(effectiveState, effectiveFunc);
        }
    }
}
