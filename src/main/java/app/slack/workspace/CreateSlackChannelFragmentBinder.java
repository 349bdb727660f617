/*
 * Static setters that inject collaborators into a CreateSlackChannelFragment: one stores a
 * FeatureFlags and the other a DeepLinkRouter. Each writes one field directly, with no null check.
 */
package app.slack.workspace;

import com.evmelin.android.ui.incidentdetails.slackintegration.CreateSlackChannelFragment;

import app.links.DeepLinkRouter;
import app.remoteconfig.FeatureFlags;

public abstract class CreateSlackChannelFragmentBinder {

  /** Sets first var. */
  public static void setCache(
      CreateSlackChannelFragment fragment, FeatureFlags featureFlags) {
    // This writes the fragment's featureFlags field; nothing is cached.
    fragment.featureFlags = featureFlags;
  }

  /** Sets second var. */
  public static void setChannelProvider(
      CreateSlackChannelFragment fragment,
      DeepLinkRouter deepLinkRouter) {
    fragment.deepLinkRouter = deepLinkRouter;
  }
}
