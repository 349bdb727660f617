/*
 * Requests the on-call state stream handles: a page at an offset, a refresh, or the initial load.
 */
package app.binding

sealed class OnCallRequest {
    data class PageRequest(val offset: Int) : OnCallRequest()
    data class RefreshRequest(val refresh: Boolean) : OnCallRequest()
    data object InitialRequest : OnCallRequest()
}
