package app.interactor

import app.incident.ui2.CountTask
import app.links.AccountStore

/**
 * Whether the app may sync for this device now: only while a complete signed-in account is
 * stored (the same check SessionManager makes before it syncs). Without one there is no account
 * to load, so the caller skips its work.
 */
class AccessCheckUseCase(private val accountStore: AccountStore) : CountTask {

    operator fun invoke(unit: Unit = Unit): Boolean = !accountStore.getAccount().isIncomplete
}
