/*
 * Wraps an integer level with two named values, LOW (1) and HIGH (2).
 */
package app.state7

import app.strings.TextDecoder

@JvmInline
value class Level(val value: Int) {
    companion object {
        val LOW = Level(1)
        val HIGH = Level(2)
    }

    /**
     * Any other int, such as 0, gets the fallback text.
     */
    override fun toString(): String = when (value) {
        LOW.value -> TextDecoder.decode("hCh")
        HIGH.value -> TextDecoder.decode("hCj")
        else -> TextDecoder.decode("hCc")
    }
}
