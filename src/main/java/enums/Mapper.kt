package enums

/**
 * Converts one value into another: a DTO into a model, a model into a UI item, a key into a
 * resource. Mappers that take and give any value are Mapper<Any?, Any?>.
 */
interface Mapper<in A, out B> {
    fun map(input: A): B
}
