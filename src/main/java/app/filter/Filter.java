/*
 * Event filter contract, plus a factory that picks an implementation from a FilterConfig.
 */
package app.filter;

import config.FilterConfig;
import events.Event;

public interface Filter {
   boolean accept(Event event);

   abstract class FilterFactory {
      public static Filter create(FilterConfig config) {
         // A null or disabled config yields AcceptAllFilter. An enabled one yields SamplingFilter
         // with the configured rate when one is set, and otherwise the no-argument constructor,
         // which samples at rate 1.0.
         if (config != null) {
            if (config.isEnabled()) {
               if (config.getRate() != null) {
                  return new SamplingFilter(config.getRate());
               }

               return new SamplingFilter();
            }

            return new AcceptAllFilter();
         }

         return new AcceptAllFilter();
      }
   }
}
