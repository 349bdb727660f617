package com.evmelin.android.ui.incidentdetails.subscribers.editstatus

import android.os.Bundle
import io.reactivex.Observable

/**
 * Leaves the edit-status screen of an incident; implemented by the screen that hosts
 * EditStatusViewModel. What the returned stream emits is folded into the screen's state.
 */
internal interface EditStatusRouter {
    fun dismiss(incidentId: String, result: Bundle?): Observable<EditState>
}
