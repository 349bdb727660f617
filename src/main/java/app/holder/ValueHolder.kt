/*
 * Wraps a NavController, which stays private; this class exposes no members.
 */
package app.holder

import androidx.navigation.NavController

class ValueHolder(
    private val source: NavController
)
