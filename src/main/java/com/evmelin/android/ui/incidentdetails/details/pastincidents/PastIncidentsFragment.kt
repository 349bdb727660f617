package com.evmelin.android.ui.incidentdetails.details.pastincidents

import androidx.core.os.bundleOf
import app.strings.caQMZ7
import app.ui6.ContentSheetFragment
import com.evmelin.android.R

/**
 * The sheet that introduces past incidents on the incident details screen (IncidentDetailsFragment
 * shows it from its share card). Its primary action tells the details screen to go on (a true
 * result under the screen's result key); dismissing it sends nothing. The link opens the help
 * center.
 */
class PastIncidentsFragment : ContentSheetFragment() {

    override fun getDescriptionRes(): Int = R.string.past_incidents_sheet_title

    override fun getBodyRes(): Int = R.string.past_incidents_sheet_body

    override fun getIconRes(): Int = R.drawable.ic_past_incidents

    override fun getLinkUrl(): String = analytics.helpCenterUrl()

    // The result key and its flag are the ones the details screen listens for.
    override fun onPrimaryActionPerform() {
        parentFragmentManager.setFragmentResult(
            caQMZ7.fwH5g0("j0ajJ"),
            bundleOf(caQMZ7.fwH5g0("j0ajk") to true)
        )
    }

    override fun onBeforeLink() = Unit

    override fun onLoadContent() = Unit

    companion object FACTORY {
        fun newInstance(): PastIncidentsFragment = PastIncidentsFragment()
    }
}
