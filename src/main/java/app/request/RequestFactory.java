/*
 * Declares a factory that builds a CacheKey from fifteen arguments. DefaultImpls supplies a form
 * of create in which the last five arguments can take defaults.
 */
package app.request;

import app.cache.CacheKey;
import app.context.Callback;
import app.context.JsonWriterContext;
import app.context.Options;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collections.CollectionUtils;

import app.strings.TextDecoder;

public interface RequestFactory {

    abstract class DefaultImpls {
        // Fills in defaults for the trailing arguments whose bits are set in defaultsMask.
        public static CacheKey create$default(RequestFactory requestFactory, int type, String message, Throwable throwable, Map attributes, Set tags, long timestamp, String source, JsonWriterContext context, boolean enabled, String name, boolean firstOption, boolean secondOption, Options options, Callback callback, List items, int defaultsMask, Object marker) {
            // A non-null marker is rejected, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException(TextDecoder.decode("hzr"));
            }
            // Bits 1024, 2048, 4096, 8192 and 16384 replace firstOption, secondOption, options,
            // callback and items with true, true, null, null and an empty list. For example, mask
            // 3072 makes both booleans true and keeps the rest as given. Lower bits are ignored.
            return requestFactory.create(type, message, throwable, attributes, tags, timestamp, source, context, enabled, name, (defaultsMask & 1024) != 0 ? true : firstOption, (defaultsMask & 2048) != 0 ? true : secondOption, (defaultsMask & 4096) != 0 ? null : options, (defaultsMask & 8192) != 0 ? null : callback, (defaultsMask & 16384) != 0 ? CollectionUtils.emptyList() : items);
        }
    }

    CacheKey create(int type, String message, Throwable throwable, Map attributes, Set tags, long timestamp, String source, JsonWriterContext context, boolean enabled, String name, boolean firstOption, boolean secondOption, Options options, Callback callback, List items);
}
