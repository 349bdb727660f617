package datastore

/**
 * Builds a Preferences DataStore kept in the file that produceFile gives.
 */
typealias DataStoreBuilder = androidx.datastore.preferences.core.PreferenceDataStoreFactory
