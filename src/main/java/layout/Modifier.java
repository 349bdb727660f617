/*
 * Defines an element type that plugs into the project's CoroutineContext as an Element carrying a
 * zIndex value. Every Modifier reports the same ModifierKey singleton from getKey, so all
 * implementations share one key. ModifierHelper forwards fold, get, minusKey and plus to
 * CoroutineContext.Element.DefaultImpls for callers that need these operations as static calls.
 */
package layout;

import coroutines.CoroutineContext;
import functions.Function2;

public interface Modifier extends CoroutineContext.Element
{
    @Override
    default CoroutineContext.Key getKey()
    {
        return key;
    }

    final static class ModifierKey
            implements CoroutineContext.Key
    {
        static final ModifierKey INSTANCE = new ModifierKey();

        private ModifierKey()
        {
        }
    };

    public static abstract class ModifierHelper
    {
        public static Object fold(Modifier modifier,

                                  Object initial, Function2 operation)
        {
            return CoroutineContext.Element.DefaultImpls.fold(modifier, initial, operation);
        }

        public static CoroutineContext.Element get(Modifier modifier,

                                                   CoroutineContext.Key key)
        {
            return CoroutineContext.Element.DefaultImpls.get(modifier, key);
        }

        public static CoroutineContext minusKey(Modifier modifier,

                                                CoroutineContext.Key key)
        {
            return CoroutineContext.Element.DefaultImpls.minusKey(modifier, key);
        }

        public static CoroutineContext plus(Modifier modifier,

                                            CoroutineContext context)
        {
            return CoroutineContext.Element.DefaultImpls.plus(modifier, context);
        }

    }

    /**
     * Shared key returned by the default getKey; as an interface constant, it is the same instance
     * for every implementation.
     */
    final static ModifierKey key = ModifierKey.INSTANCE;

    public abstract float zIndex();
}
