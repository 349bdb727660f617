/*
 * Produces the EventFilter type that ObserverProvider and ReaderProvider take, via
 * DecoratorModule.createFormatter over a HoursComparator. A null result fails checkNotNull.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.hours.EventFilter;
import app.hours.HoursComparator;
import dagger.internal.Factory;

public abstract class MapperProvider implements Factory<EventFilter> {
    public static EventFilter provideMapper(DecoratorModule modulez, HoursComparator wrapper) {
        return checkNotNull(modulez.createFormatter(wrapper));
    }
}
