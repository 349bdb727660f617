/*
 * Holds one page entry: a name that PageAdapter's diff uses as identity, a displayed label and an
 * enabled flag.
 */
package app.syrinex

data class ListItem (val name: String, val label: String, val enabled: Boolean)
