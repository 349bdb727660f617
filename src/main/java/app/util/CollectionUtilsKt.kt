/*
 * Reports whether two collections share no element, by intersecting them.
 */
package app.util

fun <T> Collection<T>.areDisjoint(other: Collection<T>) =
    this.intersect(other).isEmpty()
