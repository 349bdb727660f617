/*
 * One provider entry; token and credentials are nullable, and credentials holds a key and a value.
 */
package app.provider2

data class ProviderConfig(
    val name: String,
    val url: String,
    val token: String?,
    val secure: Boolean,
    val credentials: CredentialPair?,
) {
    data class CredentialPair(
        val key: String,
        val value: String,
    )
}
