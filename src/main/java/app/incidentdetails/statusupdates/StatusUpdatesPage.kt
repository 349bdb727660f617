package app.incidentdetails.statusupdates

import androidx.annotation.StringRes
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.StatusUpdate

/**
 * Every field is nullable with a null default, so a page can carry any subset. emptyText is the
 * text shown in place of an empty list, titleText the list's title.
 */
internal data class StatusUpdatesPage(
    val statusUpdates: List<StatusUpdate>? = null,
    val subscribers: List<SubscriberRequest>? = null,
    val startIndex: Int? = null,
    val totalCount: Int? = null,
    @StringRes val emptyText: Int? = null,
    @StringRes val titleText: Int? = null
)
