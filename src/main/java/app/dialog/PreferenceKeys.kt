/*
 * Builds private u_2 keys from decoded strings and exposes each as a read-write v_2 extension
 * property through Kotlin's by delegation, so every read and write goes through the key's getValue
 * and setValue operators.
 */
package app.dialog

import I0.u_2
import I0.v_2
import Q0.y_2
import X0.h_2
import app.strings.TextDecoder
import app.theme2.ChipDefaults
import m0.G_2

private val IconSize = u_2<Int>(TextDecoder.decode("jJJU"))

var v_2.iconSize: Int by IconSize

private val CacheTimeout = u_2<G_2>(TextDecoder.decode("jJJY"))

var v_2.cacheTimeout: G_2 by CacheTimeout

private val RetryTimeout = u_2<G_2>(TextDecoder.decode("jJJN"))

var v_2.retryTimeout: G_2 by RetryTimeout

private val SyncInterval = u_2<G_2>(TextDecoder.decode("jJJv"))

var v_2.syncInterval: G_2 by SyncInterval

private val LayoutMode = u_2<ChipDefaults>(TextDecoder.decode("jJJn"))

var v_2.layoutMode: ChipDefaults by LayoutMode

private val SpanCount = u_2<y_2>(TextDecoder.decode("jJJe"))

var v_2.spanCount: y_2 by SpanCount

private val ApertureScale = u_2<h_2>(TextDecoder.decode("jJJW"))

/**
 * Backed by ApertureScale even though the property is named scaleFactor.
 */
var v_2.scaleFactor: h_2 by ApertureScale
