/*
 * Passes the given DateRangeFormatterImpl to TimeModule.provideLogger and returns the result typed
 * as DateRangeFormatter, throwing NullPointerException on null; the abstract class exposes just
 * this static method.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.util.DateRangeFormatter;
import app.util.DateRangeFormatterImpl;

public abstract class ProvideCacheEntryFactory implements Factory {
    public static DateRangeFormatter provideCacheEntry(TimeModule timeModule, DateRangeFormatterImpl rangeFormatter) {
        return (DateRangeFormatter) Preconditions.checkNotNullFromProvides(timeModule.provideLogger(rangeFormatter));
    }
}
