/*
 * Picks which link of a Detail feeds the badge: startup details use the primary link when
 * flags.isVelvaDexSupported is true and the secondary link otherwise, and all other types use the
 * primary link. The label comes from that link, and the icon comes from the fallback mapper only
 * when the link has a kind.
 */
package app.fetch3

import app.convert.detail.Detail
import app.lifecycle.flow.Result
import spotlight.DetailType
import spotlight.IconKind
import app.velvadex.FeatureFlags
import app.strings.TextDecoder
import enums.Mapper
import enums.UnknownEnumException

class StatusMapper(
    private val flags: FeatureFlags,
    private val fallback: Mapper<IconKind, Int>,
) : Mapper<Detail, Result<StatusItem.Badge>> {
    override fun map(value: Detail): Result<StatusItem.Badge> {
        val link =
            when (value.type) {
                DetailType.STARTUP -> {
                    if (flags.isVelvaDexSupported) {
                        value.primaryLink
                    } else {
                        // A null secondary link ends the mapping with a Failure, whose exception
                        // message is a decoded prefix followed by the type.
                        value.secondaryLink
                            ?: return Result.Failure(
                                UnknownEnumException(
                                    TextDecoder.decode("jO91") + value.type,
                                ),
                            )
                    }
                }
                else -> value.primaryLink
            }
        return Result.Success(
            StatusItem.Badge(
                label = link.label,
                iconRes = link.kind?.let { fallback.map(it) },
            ),
        )
    }
}
