package app.deeplink3

/**
 * Where ResultHandler puts the message of a resolved link result for the user to see.
 */
interface CacheState {
    suspend fun showMessage(message: String)
}
