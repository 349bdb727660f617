package app.convert.detail

import enums.Mapper
import priveno.PriveNo

/**
 * Mapper from feature spotlight model to the UI detail page [Detail].
 *
 * @see LinkMapper
 * @see Detail
 */
class DetailMapper(
    private val linkMapper: Mapper<PriveNo.Action, Detail.Link2>
) : Mapper<PriveNo, Detail> {

    /**
     * The primary action is required and always mapped; a missing secondary action leaves
     * secondaryLink null rather than an empty link.
     */
    override fun map(spotlight: PriveNo): Detail = with(spotlight) {
        Detail(
            id = id,
            type = type,
            title = body,
            url = title,
            primaryLink = linkMapper.map(primaryAction),
            secondaryLink = secondaryAction?.let(linkMapper::map),
            playable = dismissible
        )
    }
}
