package com.evmelin.android.ui.garsaza

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.api.v2.resources.businessvisibility.ImpactMetric
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** An impact metric picture to share: the picture, the metric's name and its id. */
data class ShareImpactMetricModel(val bitmap: Bitmap, val displayName: CharSequence?, val id: CharSequence?)

/**
 * A business service's impact metrics: the first row is the time range they cover (a tap moves to the
 * next one and goes out on [timeRangeChanges]); then one row a metric, its latest observation and a
 * share action that draws the row into a picture for [shareSubject].
 */
class ImpactMetricsAdapter(
    private val shareSubject: BehaviorSubject<ShareImpactMetricModel>,
    private val schedulers: SchedulerProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The time ranges metrics (and the details' load) cover, in hours. */
    enum class TimeRange(val hours: Int, val labelRes: Int) {
        ONE_HOUR(1, R.string.garsaza_time_range_hour),
        ONE_DAY(24, R.string.garsaza_time_range_day),
        ONE_WEEK(168, R.string.garsaza_time_range_week),
    }

    var selectedTimeRange: TimeRange = TimeRange.ONE_DAY
        private set

    private val timeRanges = PublishSubject.create<TimeRange>()
    private val metrics = ArrayList<ImpactMetric>()
    private val data = HashMap<String, ImpactMetric>()

    fun timeRangeChanges(): Observable<TimeRange> = timeRanges.hide()

    /** The metrics the service has. */
    fun setImpactMetrics(impactMetrics: List<ImpactMetric>) {
        metrics.clear()
        metrics.addAll(impactMetrics)
        notifyDataSetChanged()
    }

    /** The metrics' observations over the selected time range, by metric id. */
    fun setImpactMetricsData(impactMetricsData: List<ImpactMetric>) {
        data.clear()
        impactMetricsData.forEach { data[it.id] = it }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = metrics.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_RANGE else TYPE_METRIC

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_RANGE) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_garsaza_time_range, parent, false)) {}
        } else {
            MetricHolder(inflater.inflate(R.layout.item_garsaza_impact_metric, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MetricHolder) {
            val label = holder.itemView as TextView
            label.setText(selectedTimeRange.labelRes)
            label.setOnClickListener {
                val ranges = TimeRange.values()
                selectedTimeRange = ranges[(selectedTimeRange.ordinal + 1) % ranges.size]
                notifyItemChanged(0)
                timeRanges.onNext(selectedTimeRange)
            }
            return
        }
        val metric = metrics[position - 1]
        val latest = (data[metric.id] ?: metric).observations?.lastOrNull()
        holder.name.text = metric.name
        holder.value.text = latest?.let { String.format("%.${metric.precision}f %s", it.value, metric.unitShort) }.orEmpty()
        holder.share.setOnClickListener {
            val row = holder.itemView
            val bitmap = Bitmap.createBitmap(maxOf(row.width, 1), maxOf(row.height, 1), Bitmap.Config.ARGB_8888)
            row.draw(Canvas(bitmap))
            shareSubject.onNext(ShareImpactMetricModel(bitmap, metric.name, metric.id))
        }
    }

    class MetricHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById<TextView>(R.id.impact_metric_name)
        val value: TextView = view.requireViewById<TextView>(R.id.impact_metric_value)
        val share: View = view.requireViewById<View>(R.id.impact_metric_share)
    }

    private companion object {
        const val TYPE_RANGE = 0
        const val TYPE_METRIC = 1
    }
}
