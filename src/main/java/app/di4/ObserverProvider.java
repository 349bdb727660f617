/*
 * Passes a Combiner and an EventFilter, the type MapperProvider produces, to
 * DecoratorModule.createDateDecorator and returns the resulting Mapper, which is never null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.hours.EventFilter;
import dagger.internal.Factory;
import enums.Combiner;
import enums.Mapper;

public abstract class ObserverProvider implements Factory<Mapper> {
    public static Mapper provideObserver(DecoratorModule modulez, Combiner wrapper, EventFilter eventFilter) {
        return checkNotNull(modulez.createDateDecorator(wrapper, eventFilter));
    }
}
