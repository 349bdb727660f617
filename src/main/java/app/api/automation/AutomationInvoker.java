/*
 * Declares one call that runs an automation action from action, service and incident ids plus
 * invocation agent metadata.
 */
package app.api.automation;

import com.evmelin.api.v2.resources.automationaction.invocation.Invocation;

public interface AutomationInvoker {
   void runAutomationAction(String actionId, String serviceId, String incidentId, Invocation.Metadata.Agent agent);
}
