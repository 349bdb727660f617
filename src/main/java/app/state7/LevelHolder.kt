/*
 * Keeps the current Level in Compose state and exposes its raw int as levelCode.
 */
package app.state7

import androidx.compose.runtime.mutableStateOf

class LevelHolder(
    code: Level,
    private val listener: (Level) -> Unit
) : LevelSource {

    private val level = mutableStateOf(code)

    override val levelCode: Int
        get() = level.value.value

    fun update(code: Level) {
        level.value = code
        // Only update notifies the listener, after storing the new level; the constructor's
        // initial level is never reported.
        listener(code)
    }
}
