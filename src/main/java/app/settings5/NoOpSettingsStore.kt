/*
 * Store that keeps nothing: each state read builds a fresh default Options, and save discards its
 * input.
 */
package app.settings5

import model.Options

class NoOpSettingsStore : SettingsStore {
    override val state: Options
        get() = Options()

    override fun save(firstLabel: String?, secondLabel: String?, thirdLabel: String?, fieldMappings: Map<String, String?>) {
        // no-op
    }
}
