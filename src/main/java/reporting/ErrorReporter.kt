package reporting

/**
 * Records crash-report context: a custom key and value, or a message. ErrorReportSink carries each
 * out by navigating with it.
 */
interface ErrorReporter {
    fun setCustomKey(key: String, value: String)

    fun recordMessage(message: String)
}
