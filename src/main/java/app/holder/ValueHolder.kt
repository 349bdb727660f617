package app.holder

import androidx.navigation.NavController as ApiRequestExecutor

/**
 * Only holds the executor it is built with and exposes no members.
 */
class ValueHolder(
    private val source: ApiRequestExecutor
)
