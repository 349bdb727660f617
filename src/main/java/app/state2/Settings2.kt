/*
 * Active flag with left and right requests, all defaulting to inactive and Request().
 */
package app.state2

data class Settings2(
    val active: Boolean = false,
    val left: Request = Request(),
    val right: Request = Request(),
)
