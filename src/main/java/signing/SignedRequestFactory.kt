/*
 * Builds a request for a batch of samples from a fresh random id, a URL made of host and context
 * path, a parameter map, and a body that Signer.join produces from the sample bytes and three
 * fixed keys. The host is baseUrl when it is set and the context endpoint's host otherwise. The
 * URL and the parameters use the same choice of host. The keys are encoded once in the companion
 * and shared by every call.
 */
package signing

import app.di3.Signer
import app.net.FieldType
import app.net.HttpPayload
import app.net.IntegerPair
import app.strings.TextDecoder
import app.batch.ByteResponse
import app.logging.Logger2
import app.context.JsonWriterContext
import java.util.Locale
import java.util.UUID

/**
 * Builds HTTP requests whose body joins the byte contents of the given samples.
 */
class SignedRequestFactory(
    private val baseUrl: String?,
    private val client: Logger2
) : FieldType {

    override fun sign(
        context: JsonWriterContext,
        units: IntegerPair,
        samples: List<ByteResponse>,
        extra: ByteArray?
    ): HttpPayload {
        // The same id goes into the parameters and into the payload's id field, so both always
        // carry one value per request.
        val requestId = UUID.randomUUID().toString()
        val url = formatUserAgent(context.path, context)
        val params = buildParams(requestId, context.agent, baseUrl ?: context.endpoint.host, context.system)
        // The input order of the samples is kept, so the parts handed to join follow the list
        // order, and an empty list still reaches join with no parts.
        val payload = samples.map { it.bytes }
        val encoded = Signer.join(payload, keyOne, keyTwo, keyThree, client)

        return HttpPayload(
            id = requestId,
            method = TextDecoder.decode("jhH0"),
            url = url,
            params = params,
            body = encoded,
            contentType = TextDecoder.decode("jhHO")
        )
    }

    /**
     * Fills a decoded format with the host, a second decoded piece and the path, and Locale.US
     * keeps the result independent of the device's default locale.
     */
    private fun formatUserAgent(path: String, context: JsonWriterContext): String {
        val host = baseUrl ?: context.endpoint.host
        return String.format(
            Locale.US,
            TextDecoder.decode("jhHH"),
            host,
            TextDecoder.decode("jhHJ"),
            path
        )
    }

    private fun buildParams(
        id: String,
        agent: String,
        host: String,
        system: String
    ): Map<String, String> = mapOf(
        TextDecoder.decode("jhHR") to agent,
        TextDecoder.decode("jhHL") to host,
        TextDecoder.decode("jhH7") to system,
        TextDecoder.decode("jhHi") to id
    )

    /**
     * Each key is the UTF-8 bytes of a decoded string, built once when the companion is
     * initialised.
     */
    companion object {
        private val keyOne =
            TextDecoder.decode("jhHh").toByteArray(Charsets.UTF_8)
        private val keyTwo =
            TextDecoder.decode("jhHc").toByteArray(Charsets.UTF_8)
        private val keyThree =
            TextDecoder.decode("jhHq").toByteArray(Charsets.UTF_8)
    }
}
