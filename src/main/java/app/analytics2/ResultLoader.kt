package app.analytics2

import app.account.Account2
import app.util.CacheState
import enums.Mapper

class ResultLoader(
    private val source: CacheState,
    private val reader: Mapper
) {
    /**
     * Each call reads source again and maps it. Nothing is kept between calls.
     */
    fun load(): Account2 {
        return reader.map(source.read())
    }
}
