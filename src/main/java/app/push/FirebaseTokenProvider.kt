/*
 * Adapts FirebaseMessaging to PushTokenProvider: fetch suspends on the token task and wraps the
 * token, or any thrown exception, in a TokenResult.
 */
package app.push

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

class FirebaseTokenProvider(private val messaging: FirebaseMessaging) : PushTokenProvider {
    override suspend fun fetch(): PushTokenProvider.TokenResult {
        try {
            val token = messaging.token.await()
            return PushTokenProvider.TokenResult.Success(token)
        } catch (e: Exception) {
            return PushTokenProvider.TokenResult.Failure(e)
        }
    }
}
