/*
 * Screen state pairing visibility with the latest load result, defaulting to hidden and idle.
 */
package app.screen

data class ScreenState(
    val visible: Boolean = false,
    val result: LoadResult = LoadResult.LoadIdle
)
