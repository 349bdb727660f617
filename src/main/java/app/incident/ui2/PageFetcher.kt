package app.incident.ui2

/**
 * Opens the stream of a page's items for the given parameters: called as fetcher(params).
 */
interface PageFetcher<in P> {
    operator fun invoke(params: P): Any?
}
