package com.evmelin.api.v2.resources

import app.launch.mapping.Preference
import java.io.Serializable

/**
 * A user's account preferences as the launch payload lists them (app/usersync/PreferencesMapper);
 * empty when the user has none.
 */
data class Preferences(
    val values: List<Preference> = emptyList()
) : Serializable
