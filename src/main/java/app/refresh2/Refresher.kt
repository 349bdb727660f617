package app.refresh2

/**
 * Asks for the current screen to be refreshed; RouterRefresher does it by navigating.
 */
interface Refresher {
    fun requestRefresh()
}
