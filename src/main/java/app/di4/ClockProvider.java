/*
 * Forwards a Resolver and two Mapper values, in order, to UseCaseModule.createStreamRepository.
 * Because both mappers share one type, the compiler cannot catch them being swapped.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.cache8.FeatureSettingWriter;
import app.lookup2.Resolver;
import dagger.internal.Factory;
import enums.Mapper;

public abstract class ClockProvider implements Factory<FeatureSettingWriter> {
    public static FeatureSettingWriter provideClock(UseCaseModule modulez, Resolver resolver, Mapper mapper, Mapper mapper2) {
        return checkNotNull(modulez.createStreamRepository(resolver, mapper, mapper2));
    }
}
