package adapter

import Z1.ApiRequestExecutor

/**
 * Wraps one ApiRequestExecutor, which stays private and is never exposed.
 */
class Holder(private val wrapped: ApiRequestExecutor)
