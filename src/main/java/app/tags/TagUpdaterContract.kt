package app.tags

import app.presenter3.Observer
import com.evmelin.api.v2.resources.Tag

/**
 * Opens the tag screen of an incident with its tags (TagUpdater, built for a screen's
 * NavController by TagUpdaterFactory).
 */
interface TagUpdaterContract : Observer {
    fun updateTags(tags: Array<Tag>)
}
