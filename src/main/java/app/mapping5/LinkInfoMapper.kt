/*
 * Copies the source's id, name, deepLink and link into LinkInfo's label, href, summary and
 * iconUrl, in that order.
 */
package app.mapping5

import enums.Mapper
import model.SlackChannel as LinkSource

class LinkInfoMapper : Mapper<LinkSource, LinkInfo> {

	override fun map(source: LinkSource): LinkInfo {
		return source.run {
			LinkInfo(
				label = id,
				href = name,
				summary = deepLink,
				iconUrl = link
			)
		}
	}
}
