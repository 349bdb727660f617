/*
 * Detail content states: idle, loading, or a ready contact with a refreshing flag.
 */
package app.state4

import app.contacts.Contact

sealed class ViewState {

    object Idle : ViewState()

    object Loading : ViewState()

    data class Ready(val content: Contact, val refreshing: Boolean) : ViewState()
}
