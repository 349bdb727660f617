/*
 * Pairs an IncidentSubscriberApi as primary with IncidentSources as secondary, both read-only.
 */
package app.error

import app.sections.IncidentSubscriberApi
import app.util.IncidentSources

class PrimarySecondaryPair(val primary: IncidentSubscriberApi, val secondary: IncidentSources) {

    companion object
}
