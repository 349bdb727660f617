package app.presenter

import app.presenter3.Observer

/**
 * What a schedule view's presenter is told: a text to show, and that the view is enabled.
 */
interface ViewContract : Observer {
    fun emitText(text: String)

    fun emitEnabled()
}
