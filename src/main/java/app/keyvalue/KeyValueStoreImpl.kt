/*
 * Implements key-value writes as navigation, where each put or remove navigates to a destination
 * built from the key and value.
 */
package app.keyvalue

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations

class KeyValueStoreImpl(private val store: NavController) : KeyValueStore {
    override fun put(key: String, value: String) {
        store.navigate(IncidentDestinations.createKeyValue(key, value))
    }
    
    override fun remove(key: String, value: String) {
        store.navigate(IncidentDestinations.createTwoStrings(key, value))
    }

}
