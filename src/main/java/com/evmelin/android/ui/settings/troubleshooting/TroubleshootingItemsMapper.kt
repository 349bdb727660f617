/*
 * Turns a list of LoadState values into exactly two TroubleshootingState rows, one for the account
 * check and one summarizing the other problems. buildFlags scans every state once into boolean
 * flags, selectMessageResId picks a string resource from those flags by priority, and map
 * assembles the two rows.
 */
package com.evmelin.android.ui.settings.troubleshooting

import com.evmelin.android.R
import enums.Mapper
import app.state9.LoadState

class TroubleshootingItemsMapper :
    Mapper<List<LoadState>, List<TroubleshootingState>> {

    /**
     * The flags do not depend on order, since any occurrence of a state sets its flag and
     * duplicates change nothing.
     */
    private data class TroubleshootingFlags(
        val accountMissing: Boolean,
        val anyProblemFound: Boolean,
        val networkFailed: Boolean,
        val authFailed: Boolean,
        val syncFailed: Boolean,
        val pushFailed: Boolean
    )

    private fun buildFlags(itemStateList: List<LoadState>): TroubleshootingFlags {
        var accountFailed = false
        var anyFailed = false
        var networkFailed = false
        var authFailed = false
        var syncFailed = false
        var pushFailed = false

        /**
         * Initial only marks the account as missing and leaves anyFailed unset, so [Initial]
         * yields Failed(false, account_missing) and Skipped(true, null).
         */
        itemStateList.forEach { itemState ->
            when (itemState) {
                is LoadState.Initial ->
                    accountFailed = true
                is LoadState.Pending.Running -> {
                    anyFailed = true
                    networkFailed = true
                }
                is LoadState.Pending.Waiting -> {
                    anyFailed = true
                    pushFailed = true
                }
                is LoadState.Terminal.Done -> {
                    anyFailed = true
                    authFailed = true
                }
                is LoadState.Terminal.Dismissed -> {
                    anyFailed = true
                    syncFailed = true
                }
            }
        }

        return TroubleshootingFlags(
            accountMissing = accountFailed,
            anyProblemFound = anyFailed,
            networkFailed = networkFailed,
            authFailed = authFailed,
            syncFailed = syncFailed,
            pushFailed = pushFailed
        )
    }

    // The first matching problem decides the message; push and any other problem share one message.
    private fun selectMessageResId(flags: TroubleshootingFlags) = when {
        // With [Running, Done], both networkFailed and authFailed are set, but the network message
        // wins because it is checked first.
        !flags.anyProblemFound -> null
        flags.networkFailed -> R.string.troubleshooting_failed_network
        flags.authFailed -> R.string.fallback_login_error
        flags.syncFailed -> R.string.troubleshooting_failed_data_sync
        flags.pushFailed -> R.string.troubleshooting_failed_push
        else -> R.string.troubleshooting_failed_push
    }

    override fun map(itemStateList: List<LoadState>): List<TroubleshootingState> {
        // This gives the same result as the general path would for an empty list, since every flag
        // would stay false.
        if (itemStateList.isEmpty()) {
            return listOf(
                TroubleshootingState.Failed(true, null),
                TroubleshootingState.Skipped(true, null)
            )
        }

        val flags = buildFlags(itemStateList)

        // The account row always comes first and the summary row second, and each row's flag is
        // the negation of its problem flag.
        return listOf(
            TroubleshootingState.Failed(
                flag = !flags.accountMissing,
                code = if (flags.accountMissing) R.string.troubleshooting_failed_account_missing else null
            ),
            TroubleshootingState.Skipped(
                flag = !flags.anyProblemFound,
                code = selectMessageResId(flags)
            )
        )
    }
}
