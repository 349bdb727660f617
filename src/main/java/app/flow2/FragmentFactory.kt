package app.flow2

/**
 * The kind of a Record: which action it was made from (see kindOf in RecordMapper).
 */
enum class FragmentFactory {
    SIMPLE,
    DETAILED,
    CREATE,
    UPDATE,
    REMOVE,
    RESET
}
