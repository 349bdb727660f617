package app.di4;

import android.content.Context;
import enums.Combiner;

public abstract class ResourcesProvider implements Bg.d_2 {
  /**
   * The Context goes straight to createTimeFormat; the result is cast to Combiner.
   */
  public static Combiner provideResources(DecoratorModule c, Context x) {
    return (Combiner) Bg.f_2.e(c.createTimeFormat(x));
  }
}
