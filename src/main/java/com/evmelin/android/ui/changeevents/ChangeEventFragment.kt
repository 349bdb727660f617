/*
 * Shows one change event as a vertical list of label and value rows, built from the fragment
 * arguments that newInstance writes. onCreate unpacks the event, the service name and the optional
 * incident time. onViewCreated then creates the adapter and calls populateDetails, which merges
 * the summary, an optional correlation row, link rows, service metadata and custom details into
 * one ordered map and submits its entries. The correlation text is produced only when
 * incidentCreatedAt is set, and elapsed time is rendered through plural resources.
 */
package com.evmelin.android.ui.changeevents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmelin.android.R
import com.evmelin.android.databinding.ChangeEventBinding
import app.incident.ui2.BindingFragment as BaseBindingFragment
import android.text.format.DateUtils
import app.changeevent.detail.EntryAdapter as ChangeDetailsAdapter
import com.evmelin.api.v2.resources.ChangeEvent
import app.strings.TextDecoder
import org.joda.time.DateTime
import kotlin.math.roundToInt

class ChangeEventFragment : BaseBindingFragment<ChangeEventBinding>() {

    private lateinit var changeEvent: ChangeEvent
    private lateinit var serviceName: String
    private var incidentCreatedAt: DateTime? = null
    /**
     * A new adapter is created in each onViewCreated, so it is only usable after the view exists;
     * populateDetails depends on being called after this assignment.
     */
    lateinit var changeDetailsAdapter: ChangeDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The change event and service name must be present or these casts throw. The incident's
        // creation time is optional and becomes null when it is absent.
        changeEvent = requireArguments().getSerializable(CHANGE_EVENT) as ChangeEvent
        serviceName = requireArguments().getSerializable(SERVICE_NAME) as String
        incidentCreatedAt = requireArguments().getSerializable(INCIDENT_CREATED_AT) as? DateTime
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeDetailsAdapter = ChangeDetailsAdapter()
        populateDetails()
    }

    private fun populateDetails() {
        // Uses the vendor's name first, then the integration's own name, and a fixed placeholder
        // when the event has no integration at all.
        val changeEventType = changeEvent.integration?.vendor?.name
            ?: changeEvent.integration?.name
            ?: "(Deleted integration)"

        binding?.timestamp?.text =
            DateUtils.formatDateTime(context, changeEvent.timestamp.millis,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)

        val customDetails = changeEvent.customDetails ?: emptyMap()

        // Each map is flattened to pairs and grouped by key. groupBy keeps the order in which keys
        // are first seen, so rows appear as Summary, Change Correlation, LinkHeader, Link0 and
        // onward, Service, Type, Source, then custom details. A custom detail that reuses a
        // built-in key such as "Summary" merges into that row instead of adding a new one.
        val combinedData = listOf(
            mapOf("Summary" to changeEvent.summary),
            buildCorrelationMap(changeEvent, incidentCreatedAt),
            buildLinksMap(changeEvent),
            mapOf(
                "Service" to serviceName,
                "Type" to changeEventType,
                "Source" to changeEvent.source
            ),
            customDetails
        ).fold(emptyList<Pair<String, Any?>>()) { acc, map ->
            acc + map.toList()
        }.groupBy { it.first }
            .mapValues { entry ->
                entry.value.map { it.second }
            }.mapValues { entry ->
                // Link entries keep their single value, other keys join all of theirs
                if (entry.key == "LinkHeader" || entry.key.contains("Link")) {
                    // The match is by substring, so a custom detail whose key contains "Link" also
                    // keeps only its first value.
                    entry.value[0]
                } else {
                    // For example, a Summary of "A" plus a custom detail "Summary" of "B" becomes
                    // "A,B". A null value joins as the text "null".
                    entry.value.joinToString(",")
                }
            }
        binding?.changeEventDetailsList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = changeDetailsAdapter
        }
        // entries.toList() hands the adapter Map.Entry items in the grouped order built above.
        changeDetailsAdapter.submitList(combinedData.entries.toList())
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ChangeEventBinding {
        return ChangeEventBinding.inflate(inflater, parent, false)
    }

    private fun buildCorrelationMap(event: ChangeEvent, incidentCreatedAt: DateTime?): Map<String, String> {
        // The correlation row appears only when an incident's creation time was passed and the
        // reason is one the message knows.
        val correlationMessage = if (incidentCreatedAt != null) buildCorrelationMessage(event) else null
        return if (correlationMessage != null) {
            mapOf("Change Correlation" to correlationMessage)
        } else {
            emptyMap()
        }
    }

    /**
     * Reads the "reason" entry of correlationReason. A missing map, a missing key or any other
     * value yields null, and the caller then leaves the row out.
     */
    private fun buildCorrelationMessage(event: ChangeEvent): String? {
        val reason = event.correlationReason?.get("reason")
        return when (reason) {
            "most_recent" -> {
                // incidentCreatedAt is non-null here because this is reached only through
                // buildCorrelationMap's null check.
                val elapsedTime =
                    formatElapsedTime(incidentCreatedAt!!, event.timestamp)
                "This incident occurred $elapsedTime after this change."
            }

            "related_service" -> "This change occurred on a service related to $serviceName."
            "intelligent" -> "Similar incidents have occurred with changes like this."
            else -> null
        }
    }

    /**
     * Writes a header row followed by one row per link, keyed Link0, Link1 and so on. LinkHeader
     * is written only at index 0, so a null or empty links list yields an empty map and no header.
     */
    private fun buildLinksMap(event: ChangeEvent): Map<String, Any?> {
        return event.links?.let { links ->
            val linksMap = LinkedHashMap<String, Any?>()
            links.forEachIndexed { i, link ->
                if (i == 0) {
                    linksMap["LinkHeader"] = "Links"
                }
                linksMap["Link$i"] = link
            }
            linksMap
        } ?: linkedMapOf<String, Any?>()
    }

    private fun formatElapsedTime(start: DateTime, end: DateTime): String {
        // The millisecond difference is divided by 1000 as a Long first, which drops sub-second
        // parts. For example, a gap of 1,220,000 ms gives 1220 s and 20.33 min, which rounds to 20
        // and uses the minutes plural.
        val totalMinutes = ((start.millis - end.millis) / 1000).toDouble() / 60
        val minutes = totalMinutes.roundToInt()
        return if (minutes < 60) {
            resources.getQuantityString(R.plurals.minutes, minutes, minutes)
        } else {
            // For example, 90 minutes gives 1.5, which roundToInt rounds up to 2 hours, and 119
            // minutes also shows as 2 hours.
            val hours = (minutes / 60.0).roundToInt()
            resources.getQuantityString(R.plurals.hours, hours, hours)
        }
    }

    companion object {
        fun getTag(): String = TAG

        /**
         * Leaving incidentCreatedAt as null means the view never shows a correlation row, whatever
         * the event's correlation reason is.
         */
        fun newInstance(
            changeEvent: ChangeEvent,
            serviceName: String,
            incidentCreatedAt: DateTime? = null
        ): ChangeEventFragment {
            return ChangeEventFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CHANGE_EVENT, changeEvent)
                    putSerializable(SERVICE_NAME, serviceName)
                    putSerializable(INCIDENT_CREATED_AT, incidentCreatedAt)
                }
            }
        }

        private val TAG = ChangeEventFragment::class.java.simpleName

        // The keys an incident's linked change event writes them under (IncidentDestinations.createChangeEvent).
        val CHANGE_EVENT: String = TextDecoder.decode("jRAhg")
        val SERVICE_NAME: String = TextDecoder.decode("jRAhO")
        val INCIDENT_CREATED_AT: String = TextDecoder.decode("jRAh4")
    }
}
