package app.flow3

import androidx.datastore.preferences.core.Preferences

/**
 * The app's key-value stores: Preferences kept in a DataStore file.
 */
typealias DataStore = androidx.datastore.core.DataStore<Preferences>

/**
 * Builds a DataStore from a Serializer and the file it keeps.
 */
typealias DataStoreFactory = androidx.datastore.core.DataStoreFactory
