package app.di4;

import Bg.d_2;
import Bg.f_2;
import app.util.DateRangeFormatter;
import app.util.RangeFormatter;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideCacheEntryFactory implements d_2 {
    /**
     * Despite the name, this returns timeModule.provideLogger(rangeFormatter), cast to
     * DateRangeFormatter.
     */
    public static DateRangeFormatter provideCacheEntry(TimeModule timeModule, RangeFormatter rangeFormatter) {
        return (DateRangeFormatter) f_2.e(timeModule.provideLogger(rangeFormatter));
    }
}
