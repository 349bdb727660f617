/*
 * Holds one immutable filter state; every field but items has a default, so callers must always
 * pass items.
 */
package app.nav.args

import com.evmelin.api.v2.resources.User

data class UserFilterState(
    val user: User? = null,
    val enabled: Boolean = false,
    val archived: Boolean = false,
    val pinned: Boolean = false,
    val visible: Boolean = false,
    val items: List<*>,
)
