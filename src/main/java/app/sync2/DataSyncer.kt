package app.sync2

import feature.CacheState
import emit.ByteResponse
import emit.Emitter
import emit.LoadOptions
import logging.Logger2
import context.JsonWriterContext
import payload.Payload
import items.SyncItem
import sync.SyncTarget
import app.json4.JsonResponseTransformer
import app.serial.JsonFieldSerializer
import app.strings.TextDecoder
import util.converter.ObjectConverter
import java.util.Locale

/**
 * Converts items, serializes them and writes them into the cache feature.
 *
 * @param featureRegistry the feature registry to get the cache feature from
 * @param requestBuilder the builder to create requests for sending
 * @param responseTransformer the transformer to transform the response
 * @param serializer the serializer to serialize the request
 * @param logger the logger to log errors
 */
class DataSyncer(
    private val featureRegistry: CacheState,
    private val requestBuilder: ObjectConverter,
    private val responseTransformer: JsonResponseTransformer,
    private val serializer: JsonFieldSerializer,
    private val logger: Logger2
): SyncTarget {
    companion object {

    }

    /**
     * Handles one item: convert, transform, serialize to UTF-8 JSON, then emit. A null response or
     * null JSON drops the item without logging.
     */
    private fun sendItem(context: JsonWriterContext, emitter: Emitter, data: SyncItem) {

        val request: Payload = requestBuilder.convert(context, data)
        val response: Payload? = responseTransformer.transform(request)

        if (response != null) {
            // Only serialize and emit are guarded here; an exception from convert or transform
            // propagates out of the update block and skips the remaining items.
            try {
                val jsonString = serializer.serialize(context, response)
                if (jsonString != null) {
                    val byteResponse = jsonString.toByteArray(Charsets.UTF_8)
                    if (byteResponse != null) {
                        // Locks on this syncer, so emits from concurrent syncItems calls reach an
                        // emitter one at a time.
                        synchronized(this) {
                            emitter.emit(ByteResponse(byteResponse), null, LoadOptions.DEFAULT)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Logs only the response's class name; the loop then moves on to the next item.
                logger.log(Logger2.Category.ERROR, listOf(Logger2.Tag.USER, Logger2.Tag.TELEMETRY),
                    { String.format(Locale.US, TextDecoder.decode("jjQi"), response::class.java.simpleName) },
                    e)
            }
        }
    }

    override fun stop() {
    }

    override fun close() {
    }
    /**
     * Sends the items to the cache feature.
     *
     * @param dataList the list of items to send
     */
    override fun syncItems(dataList: List<SyncItem>?) {
        // A null list or a missing cache feature ends the call without logging, and no items are
        // sent.
        if (dataList == null) return
        val cacheFeatureName = TextDecoder.decode("jjQR")
        val cacheFeature = featureRegistry.getFeature(cacheFeatureName)
        if (cacheFeature == null) return
        cacheFeature.update { context: JsonWriterContext, emitter: Emitter ->
            for (data in dataList) {
                sendItem(context, emitter, data)
            }
        }
    }

    override fun start() {
    }
}
