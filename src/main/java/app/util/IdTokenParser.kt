package app.util

import codec.Base64Decoder
import com.evmelin.android.utils.IdTokenParsingException
import java.net.URI
import org.json.JSONObject

class IdTokenParser {
  companion object {
    /**
     * Parses an ID token's JWT and returns a [TagTriple] holding the `subdomain` claim, the platform
     * taken from the host of the first `aud` entry, and the `delegation_id` claim.
     *
     * ID tokens are 3 base64-encoded values separated by periods, denoting the headers, claims, and
     * signature.
     *
     * @param idToken the ID token to parse
     * @return the parsed subdomain, platform and delegation ID
     * @throws IdTokenParsingException when parsing fails
     */
    fun parseIdToken(idToken: String): TagTriple {
      try {
        // Only parts[1], the claims, is used; any further parts are ignored.
        val parts = idToken.split('.') // Splits the headers, claims, and signature;
        if (parts.size < 2) {
          // The claims section is included at index 1 since there is at least 1 period.
          // At least the claims are required for this algorithm.
          throw IdTokenParsingException("expected >= 2 parts, got ${parts.size}")
        }
        val string = String(Base64Decoder.decode(parts[1]), charset = Charsets.UTF_8)
        val json = JSONObject(string)
        val audiences = json.getJSONArray("aud")
        // Only the first audience is read below, so at least one is required.
        if (audiences.length() < 1) {
          // Expecting at least 1 audience in the aud list
          throw IdTokenParsingException("expected >= 1 audience, got ${audiences.length()}")
        }
        // The platform is the second label of the first audience's host when it has four labels
        val url = URI.create(audiences.getString(0))
        val hostParts = url?.host?.split(".") ?: emptyList()
        // E.g. host "a.b.c.d" gives platform "b"; any other label count, or no host, gives an
        // empty string.
        val platform = if (hostParts.size == 4) hostParts[1] else ""
        val subdomain = json.getString("subdomain")
        val tokenId = json.getString("delegation_id")
        return TagTriple(subdomain, platform, tokenId)
      } catch (e: Exception) {
        // Every failure, including the explicit checks above, is rethrown wrapped in
        // IdTokenParsingException.
        throw IdTokenParsingException(e)
      }
    }
  }
}
