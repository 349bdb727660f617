/*
 * Keeps settings in memory, starting from default Options, and persists each saved copy.
 */
package app.settings5

import app.json2.StatePersistor
import model.Options

class PersistentSettingsStore(
    private val persistor: StatePersistor
) : SettingsStore {

    override var state: Options = Options()
        private set

    override fun save(firstLabel: String?, secondLabel: String?, thirdLabel: String?, fieldMappings: Map<String, String?>) {
        // toMap copies the mappings, so later changes to the caller's map don't reach the stored
        // state.
        updateState(state.copyWith(firstLabel, secondLabel, thirdLabel, fieldMappings.toMap()))
    }

    private fun updateState(newState: Options) {
        state = newState
        persistor.persist(newState)
    }
}
