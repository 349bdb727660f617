package app.incident.ui2

import android.content.Context

/**
 * Supplies a value that needs a Context: called as provider(context).
 */
interface ContextProvider<out T> {
    operator fun invoke(context: Context): T
}
