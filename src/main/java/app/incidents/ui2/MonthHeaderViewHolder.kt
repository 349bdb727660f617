/*
 * Shows the month name of an incident's start as a sticky header, falling back to a fixed decoded
 * text when the start is null. requireViewById throws if the layout lacks the month view.
 */
package app.incidents.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model8.OnCallInfo
import app.strings.TextDecoder
import com.evmelin.android.R

class MonthHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private val monthView: TextView = itemView.requireViewById(R.id.month)

  fun bind(incident: OnCallInfo) {
    val monthText = incident.start?.monthOfYear()?.asText
        ?: TextDecoder.decode("jtbA")
    monthView.text = monthText
  }
}
