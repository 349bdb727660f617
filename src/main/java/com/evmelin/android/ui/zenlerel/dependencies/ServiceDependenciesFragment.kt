/*
 * Shows a one-button dialog and reports its dismissal through a PublishSubject, so only
 * subscribers present at dismissal see the event.
 */
package com.evmelin.android.ui.zenlerel.dependencies

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evmelin.android.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The service dependencies introduction (NUX): a dialog that says what the dependencies screen
 * shows. [nuxDismissed] emits once it is dismissed, however it was closed.
 */
open class ServiceDependenciesFragment : DialogFragment() {

    private val dismissed = PublishSubject.create<Unit>()

    fun nuxDismissed(): Observable<Unit> = dismissed

    /**
     * The OK button has no handler of its own; it only closes the dialog, which ends in onDismiss
     * like any other way of closing it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.service_dependencies_nux_title)
            .setMessage(R.string.service_dependencies_nux_text)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emitted after super.onDismiss, on each dismissal of this instance.
        dismissed.onNext(Unit)
    }

    companion object {
        val TAG: String = ServiceDependenciesFragment::class.java.simpleName

        fun newInstance(): ServiceDependenciesFragment = ServiceDependenciesFragment()
    }
}
