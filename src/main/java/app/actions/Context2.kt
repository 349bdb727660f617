package app.actions

/**
 * The app's identity towards the sign-in service: the OAuth client id that token requests,
 * refreshes and revocations send.
 */
interface Context2 {
    fun clientId(): String
}
