package app.json2

import loading.ByteResponse
import loading.Emitter
import loading.LoadOptions

/**
 * An [Emitter] filter that accepts everything.
 */

class AcceptAllFilter : Emitter {
    /**
     * Never rejects, whatever the response, bytes (even null) or options.
     */
    override fun accept(response: ByteResponse, bytes: ByteArray?, options: LoadOptions): Boolean {
        return true
    }
}
