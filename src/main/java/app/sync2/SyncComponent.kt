package app.sync2

import lifecycle.Lifecycle
import feature.CacheState
import app.json4.JsonResponseTransformer
import app.serial.JsonFieldSerializer
import logging.Logger2
import util.converter.ObjectConverter

/**
 * Holds the sync dependencies; closing it has no effect.
 *
 * @param featureRegistry the feature registry
 * @param requestBuilder the builder to create requests
 * @param responseTransformer the transformer to transform the response
 * @param serializer the serializer to serialize the request
 * @param logger the logger
 */
class SyncComponent(
    private val featureRegistry: CacheState,
    private val requestBuilder: ObjectConverter,
    private val responseTransformer: JsonResponseTransformer,
    private val serializer: JsonFieldSerializer,
    private val logger: Logger2
): Lifecycle {
    /**
     * Empty: the component keeps no shared constants or state.
     */
    companion object {

    }

    /**
     * Releases nothing, so closing any number of times, or before use, leaves the held
     * dependencies untouched for others that share them.
     */
    override fun close() {
    }
}
