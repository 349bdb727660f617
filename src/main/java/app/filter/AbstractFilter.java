/*
 * Base filter that rejects events by regex rules on tag values, then defers to subclasses through
 * acceptRemaining, which runs only when no rule matches.
 */
package app.filter;

import events.Event;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

public abstract class AbstractFilter implements Filter {
   // Tag key to pattern; an event whose tag value matches one is rejected
   protected Map rules = new HashMap();

   @Override
   public boolean accept(Event event) {
      Iterator iterator = this.rules.entrySet().iterator();

      while(true) {
         Entry entry;
         while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            Object value = event.getTags().get(entry.getKey());
            // An event that lacks a rule's tag skips that rule, so an empty rules map sends every
            // event straight to acceptRemaining.
            if (value == null) {
               continue;
            }

            String text = String.valueOf(value);
            // matches() needs the whole text to match: pattern "a.*" rejects tag value "abc" but
            // not "xabc".
            if (!((Pattern)entry.getValue()).matcher(text).matches()) {
               continue;
            }

            return false;
         }

         return this.acceptRemaining(event);
      }
   }

   protected abstract boolean acceptRemaining(Event event);
}
