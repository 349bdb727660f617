package com.evmelin.android.ui.user.details

import app.nav.args.Outcome
import java.util.SortedMap

/**
 * One block of the user details screen; UserDetailsPresenter renders each kind its own way.
 */
sealed class UserDetailsSection {

    /**
     * Notification rules of one urgency: the rules grouped under their start delay in minutes
     * ([sections]) and the outcome of each contact attempt ([outcomes]).
     */
    data class Content(
        val isUnknownUrgency: Boolean,
        val sections: SortedMap<Int, List<Any>>,
        val outcomes: List<Outcome>,
    ) : UserDetailsSection()

    /** Low-urgency rules, grouped like [Content.sections]. */
    data class Warning(val sections: SortedMap<Int, List<Any>>) : UserDetailsSection()

    /** A list shown collapsed or expanded; [showHint] picks the expanded form with its hint. */
    data class Subset(
        val showHint: Boolean,
        val headItems: List<Any>,
        val tailItems: List<Any>,
    ) : UserDetailsSection()

    /** The closing list of the screen. */
    data class Footer(val items: List<Any>) : UserDetailsSection()

    /** Shown when the user has nothing to list. */
    data object EmptyState : UserDetailsSection()
}
