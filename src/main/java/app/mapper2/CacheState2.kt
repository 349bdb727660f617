package app.mapper2

/**
 * The on-call widget's state; a loaded state's content lists schedules as [Success.Content.Item]s.
 */
sealed class CacheState2 {

    class Success : CacheState2() {

        class Content {
            /** A schedule of the content: its id and summary. */
            data class Item(val id: String, val summary: String)
        }
    }
}
