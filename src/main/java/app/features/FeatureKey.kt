package app.features

import app.model6.ListBundle

/**
 * Features of the settings screens that the account's launch configuration turns on, checked
 * through RuleChecker.check (as app.state9.NotificationFeature): DND_SETTINGS_SCREEN shows the
 * do-not-disturb settings as one screen (DndSettingsFragment) in place of the separate channel
 * links.
 */
sealed class FeatureKey : ListBundle() {
    object DND_SETTINGS_SCREEN : FeatureKey()
}
