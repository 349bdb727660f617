/*
 * Flattens a LinkEntry, including its nested target fields and the target action's value and name,
 * into ShareLink's positional constructor. Argument order must match that constructor.
 */
package app.mapping4

import app.deeplink.LinkEntry
import app.message.ShareLink
import enums.Mapper

class DetailsMapper : Mapper<LinkEntry, ShareLink> {
    override fun map(entry: LinkEntry) =
        with(entry) {
            ShareLink(label, key, link,
                target.uri, target.title,
                target.action.value, target.action.name,
                target.id, target.source
            )
        }
}
