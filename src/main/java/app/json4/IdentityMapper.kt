/*
 * Returns every value unchanged. All instances compare equal and share hash 0.
 */
package app.json4

internal class IdentityMapper : ValueMapper {
    override fun map(value: Any): Any? = value

    override fun equals(other: Any?): Boolean = other is IdentityMapper
    override fun hashCode(): Int = 0
}
