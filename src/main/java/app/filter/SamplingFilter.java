/*
 * Marks events with a sampling decision instead of dropping them. accept always passes, while
 * process picks a rated sampler by a key built from the event name and a tag, falls back to a
 * default entry, and writes the decision and rate to the event's builder.
 */
package app.filter;

import app.strings.TextDecoder;
import events.Event;
import java.util.Collections;
import java.util.Map;

public class SamplingFilter implements Filter, FilterSink {
   /**
    * Volatile so that a reassigned map is visible to other threads; the constructor fills it with
    * one sampler.
    */
   private volatile Map filters;

   public SamplingFilter() {
      this(1.0);
   }

   private RatedFilter toSampler(double rate) {
      // Out-of-range rates become 1.0, so 1.5 and -0.2 both sample every event.
      if (rate < 0.0 || rate > 1.0) {
         rate = 1.0;
      }

      return new HashSamplingFilter(rate);
   }

   private static String getEventKey(Event event) {
      Map tags = event.getTags();
      String tagKey = TextDecoder.decode("hIc");
      // A missing tag maps to a fixed default key rather than to the text "null".
      return tags.get(tagKey) == null ? TextDecoder.decode("hIq") : String.valueOf(event.getTags().get(tagKey));
   }

   @Override
   public void process(Event event) {
      String name = event.getName();
      String key = getEventKey(event);
      String filterKey = TextDecoder.decode("hIZ") + name + TextDecoder.decode("hIR") + key;
      Map snapshot = this.filters;
      RatedFilter filter = (RatedFilter)this.filters.get(filterKey);
      if (filter == null) {
         filter = (RatedFilter)snapshot.get(TextDecoder.decode("hIL"));
      }

      boolean updated;
      if (filter.accept(event)) {
         updated = event.getBuilder().setDecision(1);
      } else {
         updated = event.getBuilder().setDecision(0);
      }

      // The rate is written only when setDecision reports that the decision was applied.
      if (updated) {
         event.getBuilder().setValue(TextDecoder.decode("hI7"), filter.getRate());
      }
   }

   @Override
   public boolean accept(Event event) {
      return true;
   }

   public SamplingFilter(Double rate) {
      RatedFilter sampler = this.toSampler(rate);
      this.filters = Collections.singletonMap(TextDecoder.decode("hIj"), sampler);
   }
}
