/*
 * Static-only factory that passes a Context to DecoratorModule.createTimeFormat and returns the
 * non-null result as a Combiner.
 */
package app.di4;

import android.content.Context;
import enums.Combiner;

public abstract class ResourcesProvider implements dagger.internal.Factory {
  public static Combiner provideResources(DecoratorModule c, Context x) {
    return (Combiner) dagger.internal.Preconditions.checkNotNullFromProvides(c.createTimeFormat(x));
  }
}
