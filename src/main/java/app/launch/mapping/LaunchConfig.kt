/*
 * Holds the domain form of one launch as LaunchMapper builds it: the user details, the recognised
 * abilities, toggles and features, and the preferences. Every type here is a data class with
 * read-only properties, so equality and copy work field by field. The nested classes group the
 * detail and preference parts under their owner.
 */
package app.launch.mapping

import app.incident.actions3.Toggle
import app.launch.model.Ability
import app.launch.model.Feature
import app.launch.model.LaunchType
import app.launch.model.Level

/**
 * Only user has no default. Every list defaults to empty, and preferences default to an all-null
 * Preferences2.
 */
data class LaunchConfig(
    val user: LaunchDetails,

    val abilities: List<Ability> = emptyList(),
    val toggles: List<Toggle> = emptyList(),
    val features: List<Feature> = emptyList(),

    val preferences: Preferences2 = Preferences2()
) {
    /**
     * UserMapper builds this from the DTO's user part. Only key, label and slug must be given, and
     * type falls back to LaunchType.G.
     */
    data class LaunchDetails(
        val key: String,
        val label: String,
        val slug: String,

        val description: String? = null,
        val hint: String? = null,
        val type: LaunchType = LaunchType.G,

        val url: String? = null,

        val tags: List<DetailLevelItem> = emptyList(),
        val actions: List<NamedValue> = emptyList(),
        val extras: List<String> = emptyList(),
    ) {
        data class NamedValue(val name: String, val value: String)
        /**
         * Pairs a name and a code with a Level.
         */
        data class DetailLevelItem(val name: String, val code: String, val level: Level)
    }

    /**
     * Because limit and both flags are nullable, a value that was never supplied stays distinct
     * from 0 or false.
     */
    data class Preferences2(
        val limit: Int? = null,
        val flags: PreferenceFlags = PreferenceFlags(),
        val values: List<Preference> = emptyList()
    ) {
        data class PreferenceFlags(
            val primary: Boolean? = null,
            val secondary: Boolean? = null,
        )
    }

}
