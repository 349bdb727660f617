package adapter

import androidx.navigation.NavController as ApiRequestExecutor

/**
 * Wraps one ApiRequestExecutor, which stays private and is never exposed.
 */
class Holder(private val wrapped: ApiRequestExecutor)
