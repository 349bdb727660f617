/*
 * Assigns the given FeatureFlags to an ActionsSheetFragment's analytics field.
 */
package contentbinding;

import app.remoteconfig.FeatureFlags;

public abstract class ContentBinder {

    public static void setHost(ActionsSheetFragment fragment, FeatureFlags featureFlags) {
        fragment.analytics = featureFlags;
    }
}
