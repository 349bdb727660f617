/*
 * Factory that builds a named ScheduledExecutorService from a logger and scheduler configuration.
 */
package executor.provider;

import java.util.concurrent.ScheduledExecutorService;

import logging.Logger2;
import scheduling.SchedulerConfig;

public interface ScheduledExecutorFactory {
   ScheduledExecutorService newScheduler(Logger2 logger, String name, SchedulerConfig config);
}
