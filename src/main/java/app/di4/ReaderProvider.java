package app.di4;

import static di.Preconditions.checkNotNull;

import app.hours.EventFilter;
import calendar.view.StatusColorMapper;
import di.Factory;
import enums.Mapper;

public abstract class ReaderProvider implements Factory<Mapper> {
    /**
     * Passes a StatusColorMapper and an EventFilter to createTimeDecorator; the result is a
     * Mapper.
     */
    public static Mapper provideReader(DecoratorModule modulez, StatusColorMapper statusColorMapper, EventFilter eventFilter) {
        return checkNotNull(modulez.createTimeDecorator(statusColorMapper, eventFilter));
    }
}
