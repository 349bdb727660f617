/*
 * Two navigation effects, Open and Close, each a ClickEvent singleton.
 */
package app.invocations

import app.incident.ui2.ClickEvent

sealed class NavigationEffect : ClickEvent {
	object Open : NavigationEffect()
	object Close : NavigationEffect()
}
