package app.query.flow

import app.incident.ui2.SyncTask

interface KeyedSource : SyncTask {
    /**
     * As a data class, two keys with the same string are equal despite the private field.
     */
    data class Key2(private val key: String)
}
