package app.keyvalue

import app.main.di.ActionHandler

class KeyValueStoreFactory : ActionHandler<KeyValueStoreAction, KeyValueStoreResult, KeyValueStore>() {
    /**
     * Each call builds a new KeyValueStoreImpl around the given executor.
     */
    override fun process(store: ApiRequestExecutor) = KeyValueStoreImpl(store)

}
