package com.evmelin.android.data.storage.preferences

/**
 * Keys of the app's own flags in its shared preferences; each is stored under toString(), the
 * constant's name.
 */
enum class PreferenceKey {
    /** Set once the service dependencies introduction (ServiceDependenciesFragment) has been shown. */
    HAS_SEEN_SERVICE_DEPENDENCIES_NUX,

    /** The status dashboard the business services list is filtered by, stored per user ("CUSTOM_DASHBOARD_<user id>"). */
    CUSTOM_DASHBOARD,
}
