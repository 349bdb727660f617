/*
 * Exposes an OnCallFetcher as an OnCallSource, returning the same instance.
 */
package app.di4

import app.oncalls2.OnCallFetcher
import app.oncalls2.OnCallSource

class IdentityModule {
    fun identity(fetcher: OnCallFetcher): OnCallSource = fetcher
}
