package app.json4

/**
 * Turns a value into the value to store; null means the value is not stored.
 */
internal interface ValueMapper {
    fun map(value: Any): Any?
}
