package app.deeplink

/**
 * The code challenge sent with a sign-in request, derived from its code verifier.
 */
sealed class CodeChallenge {
    /**
     * The encoded digest of the verifier.
     */
    data class Token(val value: String) : CodeChallenge()

    /**
     * The verifier itself, used when no digest could be made.
     */
    data class NoDigest(val value: String) : CodeChallenge()
}
