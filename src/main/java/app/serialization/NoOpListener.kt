/*
 * Implements SessionListener with no behavior: each callback ignores its input, verify always
 * returns false, and getSession returns null, so callers never get a session.
 */
package app.serialization

import P2.ByteResponse
import P2.LoadOptions

class NoOpListener : SessionListener {

    override fun reset() {
        // no-op
    }

    override fun onError(message: String) {
        // no-op
    }

    override fun verify(response: ByteResponse, reference: ByteArray?, options: LoadOptions): Boolean {
        return false
    }

    override fun onWarning(message: String) {
        // no-op
    }

    override fun attach(listener: SessionListener) {
        // no-op
    }

    override fun getSession(): SessionListener.Session? {
        return null
    }

}
