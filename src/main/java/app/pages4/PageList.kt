/*
 * Holds a list of page items of any element type, empty by default.
 */
package app.pages4

data class PageList(val items: List<*> = emptyList<Any?>())
