package app.keyvalue

import app.incidentdetails.destinations.IncidentDestinations

/**
 * Nothing is held locally; each call sends a request built by the destination factory.
 */
class KeyValueStoreImpl(private val store: ApiRequestExecutor) : KeyValueStore {
    override fun put(key: String, value: String) {
        store.execute(IncidentDestinations.factory.put(key, value))
    }
    
    override fun remove(key: String, value: String) {
        store.execute(IncidentDestinations.factory.remove(key, value))
    }

}
