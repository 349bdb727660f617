/*
 * Renders a BigTraceContext id as 32-digit zero-padded hex; any other context gets a fixed
 * fallback.
 */
package telemetry.encode

import app.spans.BigTraceContext
import app.strings.TextDecoder
import app.tracing.TraceContext

object TraceIdFormatter {
    private const val HEX_TRACE_ID_RADIX = 16
    private const val HEX_TRACE_ID_LENGTH = 32

    /**
     * For example, id 255 gives thirty zeros followed by "ff".
     */
    fun toHexTraceId(traceId: TraceContext): String =
        (traceId as? BigTraceContext)
            ?.bigTraceId()
            ?.toString(HEX_TRACE_ID_RADIX)
            ?.padStart(HEX_TRACE_ID_LENGTH, '0')
            ?: TextDecoder.decode("jR9j")
}
