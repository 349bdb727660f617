/*
 * Builds a small vertical form in code for editing an incident's summary and description, with the
 * summary prefilled from the incident's title. newInstance stores the incident as a serializable
 * argument, and onCreateView reads it back, so the fragment needs that argument bundle to exist.
 * When Save is tapped, a non-blank summary is trimmed and published to whoever is subscribed
 * through summaryEdits. The subject replays nothing, so an observer has to subscribe before Save
 * is tapped.
 */
package com.evmelin.android.ui.incidentdetails.subscribers.editstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evmelin.android.R
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.api.v2.resources.IncidentLegacy
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Edits the summary (title) of the incident a status update is written for
 * (AddStatusUpdateFragment's edit-summary button): Save hands the texts to [summaryEdits] and
 * goes back.
 */
class EditStatusUpdateSummaryFragment : Fragment() {

    /** An edited summary and its description. */
    data class SummaryEdit(val summary: String, val description: String?)

    /**
     * Lives as long as this fragment instance, and only subscribers present at emission time
     * receive an edit.
     */
    private val edits = PublishSubject.create<SummaryEdit>()

    /**
     * hide() gives callers a plain Observable, so they cannot push edits into the subject
     * themselves.
     */
    fun summaryEdits(): Observable<SummaryEdit> = edits.hide()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        /**
         * The nullable cast lets a missing incident leave the summary field empty instead of
         * failing.
         */
        val incident = requireArguments().getSerializable(ARG_INCIDENT) as IncidentLegacy?
        val summary = EditText(context).apply {
            // Fixed view ids let Android restore the typed text when the fragment's views are
            // recreated.
            id = R.id.edit_summary_text
            setHint(R.string.status_update_summary_hint)
            setText(incident?.title)
        }
        val description = EditText(context).apply {
            id = R.id.edit_description_text
            setHint(R.string.status_update_description_hint)
        }
        val save = Button(context).apply {
            id = R.id.edit_summary_save
            setText(R.string.save)
            setOnClickListener {
                val text = summary.text.toString()
                // A blank summary is not saved: the incident keeps its title.
                if (text.isNotBlank()) {
                    // For example, "  Outage  " with an empty description is emitted as
                    // SummaryEdit("Outage", null). Only the summary is trimmed.
                    edits.onNext(SummaryEdit(text.trim(), description.text.toString().ifBlank { null }))
                }
                // Runs whether or not an edit was emitted, so saving a blank summary acts like
                // cancelling.
                FragmentNavigator(this@EditStatusUpdateSummaryFragment).goBack()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(summary)
            addView(description)
            addView(save)
        }
    }

    companion object {
        private const val ARG_INCIDENT = "incident"

        fun newInstance(incident: IncidentLegacy): EditStatusUpdateSummaryFragment =
            EditStatusUpdateSummaryFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_INCIDENT, incident) }
            }
    }
}
