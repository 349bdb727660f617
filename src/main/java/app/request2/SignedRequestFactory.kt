/*
 * Builds a signed HTTP payload: a fresh random id, a URL from a decoded template and host,
 * parameters from three metadata values plus the id, and a signature computed over the header
 * bytes only.
 */
package app.request2

import app.di3.RequestSigner
import app.net.HttpPayload
import app.net.IntegerPair
import app.net.RequestFactory
import app.strings.TextDecoder
import java.util.Locale
import java.util.UUID
import logging.Logger2
import model.JsonWriterContext
import records.ByteResponse

class SignedRequestFactory(
    private val host: String?,
    private val config: Logger2
) : RequestFactory {

    companion object {
        /**
         * The signing key is decoded once when the class loads and is shared by every sign call.
         */
        private val key = TextDecoder.decode("hth").toByteArray(Charsets.UTF_8)
    }

    override fun sign(
        daysMetadata: JsonWriterContext,
        monthsMetadata: IntegerPair,
        headers: List<ByteResponse>,
        payload: ByteArray?
    ): HttpPayload {
        val id = UUID.randomUUID().toString()

        // Locale.US keeps the formatting independent of the device locale, and a null host falls
        // back to the service name from the metadata.
        val url = String.format(
            Locale.US,
            TextDecoder.decode("htt"),
            host ?: daysMetadata.service().name()
        )

        // The same id is both a parameter value and the payload's first field.
        val params = buildParams(id, daysMetadata.first(), daysMetadata.second(), daysMetadata.third())

        val headersBytes = headers.map { it.bytes() }

        val signature = RequestSigner.sign(
            headers = headersBytes,
            key = key,
            logger = config
        )

        return HttpPayload(
            id,
            TextDecoder.decode("htV"),
            url,
            params,
            signature,
            TextDecoder.decode("htg")
        )
    }

    private fun buildParams(
        id: String,
        label: String,
        hash: String,
        mode: String
    ): Map<String?, String?> {
        return mapOf(
            TextDecoder.decode("htq") to label,
            TextDecoder.decode("htZ") to hash,
            TextDecoder.decode("htR") to mode,
            TextDecoder.decode("htL") to id
        )
    }
}
