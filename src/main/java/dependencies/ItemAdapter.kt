package dependencies

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The rows of a service dependencies list (ServiceDependenciesViewModel builds them): a summary,
 * section titles, messages and one row per dependency. A tap on a dependency row emits its
 * destination on [events]: a technical service opens the services it uses (UsesDestination), a
 * business service the services it is used by (UsedByDestination).
 */
class ItemAdapter : ListAdapter<Any, ItemAdapter.RowHolder>(RowDiff()) {

    /** The rows the view model builds. */
    sealed class DependencyScreen {
        /** The count line: [title] is a plurals resource formatted with the count and service name. */
        data class Summary(val title: Int, val serviceName: String, val count: Int) : DependencyScreen()

        /** A section title (a string resource). */
        data class Title(val text: Int) : DependencyScreen()

        /** A message in a section (a string resource): none, unavailable, more not shown. */
        data class Message(val text: Int) : DependencyScreen()

        /** One dependency: a business or technical service and its state. */
        data class DependencyList(
            val name: String,
            val type: Status,
            val isBusinessService: Boolean,
            val id: String
        ) : DependencyScreen() {

            enum class Status { NORMAL, IMPACTED, MAINTENANCE, DISABLED }

            /** The kind of service a row stands for. */
            enum class DependencyType { BUSINESS_SERVICE, TECHNICAL_SERVICE }

            val dependencyType: DependencyType
                get() = if (isBusinessService) DependencyType.BUSINESS_SERVICE else DependencyType.TECHNICAL_SERVICE
        }
    }

    private val eventSubject = PublishSubject.create<DependencyDestination>()

    fun events(): Observable<DependencyDestination> = eventSubject.hide()

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DependencyScreen.Summary -> TYPE_SUMMARY
        is DependencyScreen.Title -> TYPE_TITLE
        is DependencyScreen.Message -> TYPE_MESSAGE
        else -> TYPE_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            if (viewType == TYPE_TITLE) setTypeface(typeface, android.graphics.Typeface.BOLD)
        }
        return RowHolder(view)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val view = holder.text
        val resources = view.resources
        view.setOnClickListener(null)
        when (val item = getItem(position)) {
            is DependencyScreen.Summary ->
                view.text = resources.getQuantityString(item.title, item.count, item.count, item.serviceName)
            is DependencyScreen.Title -> view.setText(item.text)
            is DependencyScreen.Message -> view.setText(item.text)
            is DependencyScreen.DependencyList -> {
                view.text = item.name
                view.alpha = if (item.type == DependencyScreen.DependencyList.Status.DISABLED) DISABLED_ALPHA else 1f
                view.setOnClickListener { eventSubject.onNext(destinationOf(item)) }
            }
        }
    }

    private fun destinationOf(item: DependencyScreen.DependencyList): DependencyDestination =
        if (item.isBusinessService) {
            DependencyDestination.UsedByDestination(item.id, item.name, item.dependencyType)
        } else {
            DependencyDestination.UsesDestination(item.id, item.name, item.dependencyType)
        }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private class RowDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is DependencyScreen.DependencyList && newItem is DependencyScreen.DependencyList) {
                oldItem.id == newItem.id
            } else {
                oldItem == newItem
            }

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    private companion object {
        const val TYPE_SUMMARY = 0
        const val TYPE_TITLE = 1
        const val TYPE_MESSAGE = 2
        const val TYPE_ROW = 3
        const val PADDING_DP = 16
        const val DISABLED_ALPHA = 0.5f
    }
}
