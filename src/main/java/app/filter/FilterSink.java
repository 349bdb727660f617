/*
 * Receiver that handles one event and returns nothing.
 */
package app.filter;

import events.Event;

public interface FilterSink {
   void process(Event event);
}
