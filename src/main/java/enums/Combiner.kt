package enums

/**
 * Builds one value from two inputs (combine(first, second)); the two-input sibling of [Mapper].
 */
interface Combiner<in A, in B, out C> {
    fun combine(first: A, second: B): C
}
