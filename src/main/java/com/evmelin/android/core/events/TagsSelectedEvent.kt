package com.evmelin.android.core.events

import com.evmelin.api.v2.resources.Tag

/**
 * The tags chosen on the tag picker (TagsFragment), posted on the app's event relay each time the
 * choice changes; the add-responder tabs filter their escalation policies by them.
 */
data class TagsSelectedEvent(val tags: Set<Tag>)
