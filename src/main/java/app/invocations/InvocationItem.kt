/*
 * One invocation row's subtitle and title, compared by value when diffing.
 */
package app.invocations

data class InvocationItem(val subtitle : String, val title : String): ListItem()
