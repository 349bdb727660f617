/*
 * Static setters that store a FeatureFlags in the navigator field and an IncidentSources in the
 * presenterFactory field of a SlackWorkspaceFragment.
 */
package app.slack.workspace;

import app.remoteconfig.FeatureFlags;
import app.util.IncidentSources;

public abstract class SlackChannelDialogBinder {

  /** Sets first var. */
  public static void setCache(
      SlackWorkspaceFragment fragment, FeatureFlags featureFlags) {
    fragment.navigator = featureFlags;
  }

  /** Sets second var. */
  public static void setChannelProvider(SlackWorkspaceFragment fragment,
      IncidentSources incidentSources) {
    // Stores the argument as given, with no null check.
    fragment.presenterFactory = incidentSources;
  }
}
