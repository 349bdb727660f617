package app.analytics2

import app.account.Account2
import app.util.CacheState
import enums.Mapper

class ResultLoader(
    private val source: CacheState,
    private val reader: Mapper<CacheState, Account2>
) {
    /**
     * Each call reads source again (its current domain and token) and maps it. Nothing is kept
     * between calls.
     */
    fun load(): Account2 {
        return reader.map(source)
    }
}
