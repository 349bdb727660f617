package app.remoteconfig

import app.incident.actions3.Feature
import app.incident.actions3.Toggle
import com.evmelin.api.v2.resources.Preferences

/**
 * The app's feature flags: remote config values ([getFlag], [getText]), the features the user's
 * settings enable ([hasSetting]) and the user's permissions ([hasPermission]). FeatureFlags2 is
 * the implementation; the named checks below each read one remote config key, feature or
 * permission.
 */
interface FeatureFlags {

    val isFlagZ: Boolean
    val isFlagF: Boolean
    val isFlagA: Boolean
    val isFlagD: Boolean
    val isFlagB: Boolean
    val isFlagE: Boolean
    val isFlagC: Boolean
    val isFlagY: Boolean
    fun isAlwaysEnabled(): Boolean
    fun getTextH(): String
    fun getTextM1(): String
    fun isFlagN1AndPermissionL(): Boolean
    fun getTextM0(): String
    fun getTextH1(): String
    fun isFlagL0(): Boolean
    fun isFlagD1(): Boolean
    fun isFlagI0(): Boolean
    fun getTextC1(): String
    fun isFlagY0(): Boolean
    fun hasPermissionQ(): Boolean
    fun isFlagW0(): Boolean
    fun isFlagK0AndSettings(): Boolean
    fun isFlagZ0AndPermissionO(): Boolean
    fun hasAnyBasicSetting(): Boolean
    fun isFlagN0(): Boolean
    fun isFlagH0AndO(): Boolean
    fun isFlagB0(): Boolean
    fun isFlagW0Set(): Boolean
    fun isFlagM0(): Boolean
    fun getTextO0(): String
    fun isSettingYAndFlagC0(): Boolean
    fun getTextW1(): String
    fun getTextS(): String
    fun isFlagV1(): Boolean
    fun hasSetting(setting: Feature): Boolean
    fun isFlagU1(): Boolean
    fun isFlagK0(): Boolean
    fun isFlagB1AndSettingZ(): Boolean
    fun isFlagA1(): Boolean
    fun getTextG(): String
    fun getTextY1(): String
    fun hasSettingC0(): Boolean
    fun isFlagK1(): Boolean
    fun hasPermissionP(): Boolean
    fun isFlagU0(): Boolean
    fun isFlagXAndPermissionB(): Boolean
    fun isFlagN0AndSettingsT(): Boolean
    fun isFlagMAndSettingZ(): Boolean
    fun hasSettingB0(): Boolean
    fun isFlagE1AndEX(): Boolean
    fun setPreferences(preferences: Preferences?)
    fun isFlagP0(): Boolean
    fun isFlagC0(): Boolean
    fun isFlagBCachedValue(): Boolean
    fun getTextM0Alias(): String
    fun isFlagL0AndR(): Boolean
    fun isFlagL1(): Boolean
    fun getTextZ0(): String
    fun getTextN(): String
    fun isFlagF0(): Boolean
    fun isFlagL(): Boolean
    fun getTextD1(): String
    fun getTextX0(): String
    fun isFlagB0Active(): Boolean
    fun getDisplayName(): String
    fun isFlagH0(): Boolean
    fun getTextE1(): String
    fun setFeatures(features: Set<Feature>?)
    fun setPermissions(userPerms: Set<Toggle>?)
    fun getSettingsHash(): Int
    fun isFlagA0(): Boolean
    fun isFlagF1(): Boolean
    fun hasAnyPremiumSetting(): Boolean
    fun hasSettingN(): Boolean
    fun hasAnyCoreSetting(): Boolean
    fun isFlagA0AndC(): Boolean
    fun hasPermissionA(): Boolean
    fun hasNonEmptyDText(): Boolean
    fun isFlagGAndSettingM(): Boolean
    fun isFlagX1AndB0(): Boolean
    fun getTextY0(): String
    fun hasSettingB(): Boolean
    fun isFlagV0Enabled(): Boolean
    fun isFlagT0(): Boolean
    fun isFlagR0(): Boolean
    fun isFlagV(): Boolean
    fun isFlagS0(): Boolean
    fun isFlagP0Enabled(): Boolean
    fun isFlagT1(): Boolean
    fun isFlagV0(): Boolean
    fun getTextP(): String
    fun hasSettingA(): Boolean
    fun isFlagU(): Boolean
    fun getTextD0(): String
    fun isFlagO(): Boolean

    /** The remote config boolean under [key]. */
    fun getFlag(key: ResourceKey): Boolean

    /** The remote config string under [key]. */
    fun getText(key: ResourceKey): String

    /** Whether the user holds the permission [perm]. */
    fun hasPermission(perm: Toggle): Boolean

    fun hasFeature(feature: Feature): Boolean = hasSetting(feature)

    fun isEnabled(feature: Feature): Boolean = hasSetting(feature)

    /** The notification types the user may receive are features of theirs; others are ignored. */
    fun setNotificationTypes(types: Set<*>) = setFeatures(types.filterIsInstance<Feature>().toSet())

    fun url(): String = getText(ResourceKey.URL)

    fun helpCenterUrl(): String = getText(ResourceKey.HELP_CENTER_URL)

    /** The "learn more" links of the content sheets (app.ui6.ContentSheetFragment.getLinkUrl), one text each. */
    fun linkUrl(): String = getText(ResourceKey.LINK_URL)

    fun getLinkUrl(): String = getText(ResourceKey.MESSAGE_LINK_URL)

    fun reorderLinkUrl(): String = getText(ResourceKey.REORDER_LINK_URL)

    fun getWelcomeUrl(): String = getText(ResourceKey.WELCOME_URL)

    fun alertsLinkUrl(): String = getText(ResourceKey.ALERTS_LINK_URL)

    fun serviceDependenciesUrl(): String = getText(ResourceKey.SERVICE_DEPENDENCIES_URL)

    fun loginTutorialUrl(): String = getText(ResourceKey.LOGIN_TUTORIAL_URL)

    fun signupTutorialUrl(): String = getText(ResourceKey.SIGNUP_TUTORIAL_URL)

    fun getOverrideType(): String = getText(ResourceKey.OVERRIDE_TYPE)

    /** True when an override type is configured, that is, not empty. */
    fun hasOverrideType(): Boolean = getOverrideType().isNotEmpty()

    fun isEnabled(): Boolean = getFlag(ResourceKey.ENABLED)

    fun isEnabledForManufacturerTwo(): Boolean = getFlag(ResourceKey.ENABLED_FOR_MANUFACTURER_TWO)

    fun isEnabledForManufacturerFive(): Boolean = getFlag(ResourceKey.ENABLED_FOR_MANUFACTURER_FIVE)

    fun isEnabledWhenRingerFix(): Boolean = getFlag(ResourceKey.ENABLED_WHEN_RINGER_FIX)

    fun isEnabledByDefault(): Boolean = getFlag(ResourceKey.ENABLED_BY_DEFAULT)

    fun isNetworkInterceptorEnabled(): Boolean = getFlag(ResourceKey.NETWORK_INTERCEPTOR_ENABLED)

    fun isStatusUpdateSubscribersEnabled(): Boolean = getFlag(ResourceKey.STATUS_UPDATE_SUBSCRIBERS_ENABLED)

    fun isComposeEnabled(): Boolean = getFlag(ResourceKey.COMPOSE_ENABLED)

    fun isActionsEnabled(): Boolean = getFlag(ResourceKey.ACTIONS_ENABLED)

    fun isNotesEnabled(): Boolean = getFlag(ResourceKey.NOTES_ENABLED)

    fun isServiceEnabled(): Boolean = getFlag(ResourceKey.SERVICE_ENABLED)

    fun isUrlOpenerEnabled(): Boolean = getFlag(ResourceKey.URL_OPENER_ENABLED)

    fun runningWithDependenciesInServiceTab(): Boolean = getFlag(ResourceKey.DEPENDENCIES_IN_SERVICE_TAB)

    /** The service details screen's account abilities: its dependencies card, recent changes, impacting incidents bar and menu item. */
    val isServiceDependenciesEnabled: Boolean get() = runningWithDependenciesInServiceTab()

    val isRecentChangesEnabled: Boolean get() = getFlag(ResourceKey.RECENT_CHANGES_ENABLED)

    val isImpactingIncidentsEnabled: Boolean get() = getFlag(ResourceKey.IMPACTING_INCIDENTS_ENABLED)

    val isSearchEnabled: Boolean get() = getFlag(ResourceKey.SERVICE_SEARCH_ENABLED)

    fun isSyncEnabled(): Boolean = getFlag(ResourceKey.SYNC_ENABLED)

    fun isDashboardEnabled(): Boolean = getFlag(ResourceKey.DASHBOARD_ENABLED)

    /** The business services (status dashboard) screens' account abilities: the dashboard itself, a service's details, its impact metrics, subscribing to it, its impacting incidents bar, and nav-args arguments. */
    fun isAbilityEnabled(): Boolean = isDashboardEnabled()

    fun canViewServiceDetails(): Boolean = getFlag(ResourceKey.BUSINESS_SERVICE_DETAILS_ENABLED)

    fun canViewImpactMetrics(): Boolean = getFlag(ResourceKey.IMPACT_METRICS_ENABLED)

    fun canSubscribeToServices(): Boolean = getFlag(ResourceKey.SERVICE_SUBSCRIPTIONS_ENABLED)

    fun isImpactingIncidentsButtonEnabled(): Boolean = isImpactingIncidentsEnabled

    fun isNavigationEnabled(): Boolean = usesNavArgs()

    fun isActiveSettingsEnabled(): Boolean = getFlag(ResourceKey.ACTIVE_SETTINGS_ENABLED)

    fun isStakeholderSettingsEnabled(): Boolean = getFlag(ResourceKey.STAKEHOLDER_SETTINGS_ENABLED)

    fun isCheckDisabled(): Boolean = getFlag(ResourceKey.CHECK_DISABLED)

    fun isTroubleshootingAvailable(): Boolean = getFlag(ResourceKey.TROUBLESHOOTING_AVAILABLE)

    fun isSplitVolumeAvailable(): Boolean = getFlag(ResourceKey.SPLIT_VOLUME_AVAILABLE)

    fun isPrivacyUrlAvailable(): Boolean = getFlag(ResourceKey.PRIVACY_URL_AVAILABLE)

    fun isAlertCategoryAvailable(): Boolean = getFlag(ResourceKey.ALERT_CATEGORY_AVAILABLE)

    fun isOptionalPrefAvailable(): Boolean = getFlag(ResourceKey.OPTIONAL_PREF_AVAILABLE)

    fun isStakeholderAvailable(): Boolean = getFlag(ResourceKey.STAKEHOLDER_AVAILABLE)

    fun isMainPrefAvailable(): Boolean = getFlag(ResourceKey.MAIN_PREF_AVAILABLE)

    fun showLegacy(): Boolean = getFlag(ResourceKey.SHOW_LEGACY)

    fun showBeta(): Boolean = getFlag(ResourceKey.SHOW_BETA)

    fun isOnCallWidgetEnabled(): Boolean = getFlag(ResourceKey.ON_CALL_WIDGET_ENABLED)

    fun areAdditionalHostsEnabled(): Boolean = getFlag(ResourceKey.ADDITIONAL_HOSTS_ENABLED)

    fun isAppLinksEnabled(): Boolean = getFlag(ResourceKey.APP_LINKS_ENABLED)

    fun isViewIncidentLinkEnabled(): Boolean = getFlag(ResourceKey.VIEW_INCIDENT_LINK_ENABLED)

    fun isAlertResolutionEnabled(): Boolean = getFlag(ResourceKey.ALERT_RESOLUTION_ENABLED)

    fun isSubscriberNotifyEnabled(): Boolean = getFlag(ResourceKey.SUBSCRIBER_NOTIFY_ENABLED)

    fun isTitleEditingEnabled(): Boolean = getFlag(ResourceKey.TITLE_EDITING_ENABLED)

    fun isAnalyticsEnabled(): Boolean = getFlag(ResourceKey.ANALYTICS_ENABLED)

    val isAccountUriEnabled: Boolean get() = getFlag(ResourceKey.ACCOUNT_URI_ENABLED)

    /** Whether the managed-device sign-in settings (CacheState's domain and token) are used. */
    val isCachingEnabled: Boolean get() = getFlag(ResourceKey.CACHING_ENABLED)

    val isResponderEnabled: Boolean get() = getFlag(ResourceKey.RESPONDER_ENABLED)

    val isEscalationEnabled: Boolean get() = getFlag(ResourceKey.ESCALATION_ENABLED)

    /** Whether screens read their arguments as navigation args (the user screen's UserArgs) rather than plain bundle keys. */
    fun usesNavArgs(): Boolean = getFlag(ResourceKey.NAV_ARGS_ENABLED)

    /** Whether the account may edit schedules and what they show of a user (ScheduleAccessUtils.canEditSchedules). */
    fun isScheduleEditingEnabled(): Boolean = getFlag(ResourceKey.SCHEDULE_EDITING_ENABLED)
    /** The open-incidents list's empty state: a configured link button (its text, address and analytics event name). */
    fun isOpenIncidentsLinkEnabled(): Boolean = getFlag(ResourceKey.OPEN_INCIDENTS_LINK_ENABLED)
    fun getOpenIncidentsLinkText(): String = getText(ResourceKey.OPEN_INCIDENTS_LINK_TEXT)
    fun getOpenIncidentsLinkUrl(): String = getText(ResourceKey.OPEN_INCIDENTS_LINK_URL)
    fun getOpenIncidentsLinkEvent(): String = getText(ResourceKey.OPEN_INCIDENTS_LINK_EVENT)
    /** The open-incidents list's empty state in its pride look. */
    fun isPrideEnabled(): Boolean = getFlag(ResourceKey.PRIDE_ENABLED)
    /** Whether the open-incidents lists follow the chosen sort order (and the tabs offer the sort menu). */
    fun isSortingEnabled(): Boolean = getFlag(ResourceKey.INCIDENT_SORTING_ENABLED)
    fun isSortMenuEnabled(): Boolean = isSortingEnabled()
    /** Whether the open-incidents list may ask the user to rate the app. */
    fun isAppRatingEnabled(): Boolean = getFlag(ResourceKey.APP_RATING_ENABLED)

    fun canEditUsers(): Boolean = hasPermission(Toggle.EDIT_USERS)

    fun canAnnotate(): Boolean = hasPermission(Toggle.ANNOTATE)

    fun canAssign(): Boolean = hasPermission(Toggle.ASSIGN)

    fun canAddNote(): Boolean = hasPermission(Toggle.ADD_NOTE)

    fun canChangePriority(): Boolean = hasPermission(Toggle.CHANGE_PRIORITY)

    fun canTag(): Boolean = hasPermission(Toggle.TAG)

    fun canChangeUrgency(): Boolean = hasPermission(Toggle.CHANGE_URGENCY)

    fun canChangeEscalationPolicy(): Boolean = hasPermission(Toggle.CHANGE_ESCALATION_POLICY)

    fun canEditSummary(): Boolean = hasPermission(Toggle.EDIT_SUMMARY)

}
