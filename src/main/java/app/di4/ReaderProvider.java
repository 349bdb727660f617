/*
 * Combines a StatusColorMapper with an EventFilter, the type MapperProvider returns, through
 * DecoratorModule.createTimeDecorator, yielding a Mapper that is never null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.hours.EventFilter;
import calendar.view.StatusColorMapper;
import dagger.internal.Factory;
import enums.Mapper;

public abstract class ReaderProvider implements Factory<Mapper> {
    public static Mapper provideReader(DecoratorModule modulez, StatusColorMapper statusColorMapper, EventFilter eventFilter) {
        return checkNotNull(modulez.createTimeDecorator(statusColorMapper, eventFilter));
    }
}
