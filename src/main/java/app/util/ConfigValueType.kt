package app.util

/** The type tag of a [ConfigValue]. */
enum class ConfigValueType {
    BOOLEAN,
    DATE,
    DOUBLE,
    LIST,
    LONG,
    STRING,
    TEXT,
}
