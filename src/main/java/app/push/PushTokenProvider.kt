/*
 * Abstracts push token retrieval; fetch reports success or failure as a TokenResult.
 */
package app.push

interface PushTokenProvider {
    sealed class TokenResult {
        data class Success(val token:String) : TokenResult()
        data class Failure(val error:Exception) : TokenResult()
    }
    suspend fun fetch():TokenResult
}
