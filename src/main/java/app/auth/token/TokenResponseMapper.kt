/*
 * Builds ItemDetails by reading subdomain, region and delegation id from the id token's payload
 * and pairing them with the access and refresh tokens. Claim parsing never throws. When it fails,
 * all three claims take the same fallback, and only an empty subdomain turns the result into a
 * Failure.
 */
package app.auth.token

import app.lifecycle.flow.Base64Codec
import app.lifecycle.flow.Result
import app.model3.ItemDetails
import app.util.LogRouter
import com.evmelin.android.feature.auth.api.model.TokenResponseDto
import enums.Mapper
import enums.UnknownEnumException
import org.json.JSONObject
import app.strings.caQMZ7
import java.net.URI

class TokenResponseMapper(
    private val base64Decoder: Base64Codec,
) : Mapper<TokenResponseDto, Result<ItemDetails>> {

    private data class TokenClaims(
        val subdomain: String,
        val region: String,
        val delegationId: String,
    )

    /**
     * Decodes the second dot-separated segment as JSON and requires an aud array and string
     * subdomain and delegation_id fields; if any is missing, it throws inside the try and yields
     * null.
     */
    private fun parseClaims(token: String): TokenClaims? =
        try {
            val parts = token.split('.')
            require(parts.size >= 2) { "Invalid token format: expected >= 2 parts, got ${parts.size}" }

            val payload = String(base64Decoder.decode(parts[1]))
            val json = JSONObject(payload)
            val aud = json.getJSONArray("aud")

            /**
             * Only the first audience is read below, so at least one is required.
             */
            require(aud.length() >= 1) { "Invalid token: expected >= 1 audience, got ${aud.length()}" }

            val host = URI.create(aud.getString(0))
                .host
                ?.split(".")
                .orEmpty()

            // The region is the second label of a four-part audience host
            val region = if (host.size == 4) host[1] else ""
            val subdomain = json.getString("subdomain")
            val delegationId = json.getString("delegation_id")

            TokenClaims(
                subdomain = subdomain,
                region,
                delegationId,
            )
        } catch (e: Exception) {
            // Any decode or JSON failure is reported and becomes null, so map falls back
            // instead of throwing.
            LogRouter.logError(e)
            null
        }

    override fun map(source: TokenResponseDto): Result<ItemDetails> {
        val claims = parseClaims(source.idToken)
        val fallback = caQMZ7.fwH5g0("jJjJ")
        val subdomain = claims?.subdomain ?: fallback
        val region = claims?.region ?: fallback
        val delegationId = claims?.delegationId ?: fallback

        if (subdomain.isEmpty()) return Result.Failure(UnknownEnumException(caQMZ7.fwH5g0("jJjH")))

        // ItemDetails takes these arguments by position, so their order must match its
        // constructor.
        return Result.Success(
            value = ItemDetails(
                subdomain,
                source.accessToken,
                source.refreshToken,
                region,
                delegationId,
            ),
        )
    }
}
