/*
 * Holds a row inflated from LinearContainerBinding, with no binding logic of its own.
 */
package app.incidentdetails.statusupdates

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearContainerBinding

internal class BindingViewHolder(binding: LinearContainerBinding) : RecyclerView.ViewHolder(binding.root)
