package app.convert.detail

import enums.Mapper
import priveno.PriveNo

/**
 * Mapper from feature spotlight actions [PriveNo.Action]
 * to the UI detail page [Detail.Link2].
 *
 * @see Detail
 */
class LinkMapper : Mapper<PriveNo.Action, Detail.Link2> {

    /**
     * One link per action; label and action type are copied as given, with no defaults.
     */
    override fun map(action: PriveNo.Action): Detail.Link2 = with(action) {
        Detail.Link2(
            label = label,
            kind = actionType
        )
    }
}
