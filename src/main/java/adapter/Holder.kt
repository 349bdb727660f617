package adapter

import androidx.navigation.NavController

/**
 * Wraps one NavController, which stays private and is never exposed.
 */
class Holder(private val wrapped: NavController)
