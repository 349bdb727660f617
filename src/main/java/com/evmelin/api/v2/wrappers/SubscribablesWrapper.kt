package com.evmelin.api.v2.wrappers

import java.io.Serializable

/**
 * The body that (un)subscribes a user to business services.
 */
data class SubscribablesWrapper(val subscribables: List<Subscribables>) : Serializable
