/*
 * Filter that, past the base tag rules, accepts every event; toString returns a fixed decoded
 * name.
 */
package app.filter;

import app.strings.TextDecoder;
import events.Event;

public class AcceptAllFilter extends AbstractFilter {
   @Override
   public boolean acceptRemaining(Event event) {
      return true;
   }

   @Override
   public String toString() {
      return TextDecoder.decode("hIh");
   }
}
