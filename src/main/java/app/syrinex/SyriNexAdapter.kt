/*
 * Binds a list of impact metrics to RecyclerView rows, and each row shows a line or bar chart of
 * its points, a caption, an accessibility description and a radio group for choosing a page size.
 * Assigning items diffs the old list against the new one by id and content, and dispatches only
 * the changes. Each holder subscribes in its init block to icon clicks, which capture the chart
 * into a BitmapLabelPair pushed to resultSubject. It also subscribes to radio changes, which map
 * the checked child's position to a value in pageNumbers and emit it through selections. All
 * subscriptions go into one shared CompositeDisposable, which is cleared when the adapter
 * detaches.
 */
package app.syrinex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.strings.TextDecoder
import app.ui.binding.ChartFilterBinding
import app.util.Analytics
import app.util.IncidentTextFormatter
import app.util.LogRouter
import app.util.SchedulerProvider
import app.util.ThemePrefs
import app.util.ViewUtils
import app.util.styleChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * resultSubject receives one BitmapLabelPair per throttled icon click, and schedulers supplies the
 * scheduler those clicks are observed on before the chart is captured.
 */
class SyriNexAdapter(
  val resultSubject: gh.a_2<BitmapLabelPair>,
  val schedulers: SchedulerProvider
) : RecyclerView.Adapter<SyriNexAdapter.ItemViewHolder>() {

  /**
   * Emits the selected page size.
   */
  val selections: Observable<Int>
    get() = selectionSubject

  /**
   * Page-size values matched by position to the children of each row's radio group; the checked
   * child's position picks the value that is emitted.
   */
  var pageNumbers: List<Int> = emptyList()
  /**
   * Holds the last page-size value chosen through a radio group rather than its position, because
   * doOnNext stores pageNumbers[it].
   */
  var selectedIndex = 1

  /**
   * Shared by every holder: holders add subscriptions in init, and none are removed until
   * onDetachedFromRecyclerView clears the whole set.
   */
  private val disposables = CompositeDisposable()
  /**
   * Serves as the output of radio changes and also as an input to every holder, each of which
   * checks the matching button, so a choice made in one row is mirrored in all live rows.
   */
  private val selectionSubject: gh.b_2<Int> = gh.b_2.h()
  var items: List<ImpactMetricUi> = ArrayList()
    set(value) {
      // The diff is computed before field is replaced and dispatched after, so the adapter already
      // reports the new size and items when RecyclerView asks for them.
      val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(field, value))
      field = value
      diffResult.dispatchUpdatesTo(this)
    }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    holder.bindData(items[position])
  }

  override fun onBindViewHolder(
    holder: ItemViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    // Any payload is taken as a radio position and must be an Int or the cast throws; the last one
    // wins when updates were merged, and the chart is not redrawn.
    if (payloads.isNotEmpty()) {
      holder.checkButton(payloads.last() as Int)
    } else {
      // With no payload, the base implementation falls through to the two-argument
      // onBindViewHolder for a full rebind.
      super.onBindViewHolder(holder, position, payloads)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    // attachToRoot is false because RecyclerView attaches the row itself.
    val binding =
      ChartFilterBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        /* attachToRoot= */ false
      )
    return ItemViewHolder(binding)
  }

  override fun getItemCount(): Int = items.size

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // clear disposes every subscription but leaves the container usable, so holders created after
    // a later reattach can still add to it.
    disposables.clear()
  }

  inner class ItemViewHolder(private val binding: ChartFilterBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val context: Context = itemView.context
    private val filterGroup: RadioGroup = binding.filterGroup
    private val iconView: ImageView = binding.iconView

    init {
      // Labels and the default check are set before the radio subscription, and skipInitialValue
      // keeps that existing check from being emitted as a choice.
      initRadioButtons()
      // throttleFirst keeps the first click in each animationMillis window and drops the rest, so
      // a double tap yields one capture.
      disposables.add(
        iconView
          .clicks()
          .throttleFirst(PagerDutyConstants.animationMillis, TimeUnit.MILLISECONDS)
          .observeOn(schedulers.observeScheduler())
          .map { createChartItem(this, this@SyriNexAdapter, it) }
          .subscribe(resultSubject::onNext, LogRouter::logApiError)
      )
      // checkedChanges yields a view id, and indexOfChild turns it into the button's position,
      // which indexes pageNumbers; with pageNumbers [25, 50, 100] and the second button checked,
      // position 1 emits 50.
      disposables.add(
        filterGroup.checkedChanges().skipInitialValue()
          .map { filterGroup.indexOfChild(filterGroup.findViewById(it)) }
          .doOnNext {
            Analytics.trackEvent(TextDecoder.decode("jgZz"), null)
            selectedIndex = pageNumbers[it]
          }
          .map { pageNumbers[it] }
          .subscribe(selectionSubject::onNext, LogRouter::logApiError)
      )
      disposables.add(selectionSubject
        .subscribe(
          {
            // Runs in every holder for every emission, including the holder that produced it;
            // setting isChecked on a button that is already checked fires no change, which ends
            // the echo when other rows re-emit the same value.
            checkRadioButton(this, this@SyriNexAdapter, it)
          },
          LogRouter::logApiError
        ))
    }

    private fun bindBanner(ui: ImpactMetricUi) {
      itemView.contentDescription = buildDescription(ui)
      iconView.visibility = View.VISIBLE
      binding.captionView.apply {
        visibility = View.VISIBLE
        text = context.getString(
          R.string.chart_banner_description,
          ui.name,
          ui.buildSubtitle()
        )
      }
    }

    /**
     * The order matters: bindBanner makes the icon visible, and the chart step hides it again when
     * there are no points.
     */
    fun bindData(item: ImpactMetricUi) {
      bindBanner(item)
      renderItem(item)
    }

    fun checkButton(index: Int) {
      // index is a child position, as sent in payloads; checking only when it differs avoids a
      // redundant checked-change emission.
      val id = filterGroup.getChildAt(index).id
      if (filterGroup.checkedRadioButtonId != id) {
        filterGroup.check(id)
      }
    }

    private fun renderItem(item: ImpactMetricUi) {
      // Any other visualizationType, including an unknown one, falls to the bar chart.
      if (item.visualizationType == TextDecoder.decode("jgZhj")) {
        showLineChart(item)
      } else {
        showBarChart(item)
      }
    }

    private fun buildDescription(item: ImpactMetricUi): String {
      // An empty point list gets a name-only description, which also keeps first(), minBy and
      // maxBy below from seeing an empty list.
      if (item.points.isEmpty()) {
        return context.getString(R.string.chart_banner_description_blank_impact, item.name)
      }

      val windowSeconds = item.windowSeconds
      val impactName = item.name
      // The value read out is the first point's y, not the latest or an average.
      val impactValue = item.points.first().y
      val unitShort = item.unitShort
      val valueWithUnitShort = "$impactValue${TextDecoder.decode("jgZhq")}$unitShort"
      val firstDate =
        IncidentTextFormatter.formatDateTimeFromSeconds(
          context,
          windowSeconds,
          item.points.first().x.toLong()
        )
      // Because points is non-empty here, minByOrNull and maxByOrNull never return null, and the 0
      // fallbacks for x are not reached; ties keep the first point found.
      val minPoint = item.points.minByOrNull { it.y }
      val minValue = minPoint?.y
      val minValueWithUnitShort = "$minValue${TextDecoder.decode("jgZhq")}$unitShort"
      val minDate =
        IncidentTextFormatter.formatDateTimeFromSeconds(
          context,
          windowSeconds,
          minPoint?.x?.toLong() ?: 0
        )
      val maxPoint = item.points.maxByOrNull { it.y }
      val maxValue = maxPoint?.y
      val maxValueWithUnitShort = "$maxValue${TextDecoder.decode("jgZhq")}$unitShort"
      val maxDate =
        IncidentTextFormatter.formatDateTimeFromSeconds(
          context,
          windowSeconds,
          maxPoint?.x?.toLong() ?: 0
        )
      // Points (10,4), (20,2), (30,7) produce the multiple-values text: first 4 at x 10, minimum 2
      // at x 20 and maximum 7 at x 30. A single point uses only the first value and date.
      return if (item.points.size == 1) {
        context.getString(
          R.string.chart_banner_description_single_value,
          impactName,
          valueWithUnitShort,
          firstDate
        )
      } else {
        context.getString(
          R.string.chart_banner_description_multiple_values,
          impactName,
          valueWithUnitShort,
          firstDate,
          minValueWithUnitShort,
          minDate,
          maxValueWithUnitShort,
          maxDate
        )
      }
    }

    private fun showBarChart(item: ImpactMetricUi) {
      // INVISIBLE keeps the hidden chart's layout space, so switching the chart type does not
      // resize the row.
      binding.lineChart.visibility = View.INVISIBLE
      binding.barChart.visibility = View.VISIBLE
      // With no points, no data is set and the capture icon is hidden.
      if (item.points.isEmpty()) {
        iconView.visibility = View.INVISIBLE
        return
      }
      val values = item.points.map { BarEntry(it.x, it.y) }

      val dataSet = BarDataSet(values, item.name)
      binding.barChart.apply {
        this.data = BarData(dataSet)
        // Colors and formatters are set after styleChart, so they take effect over anything it
        // sets on the same properties.
        styleChart()
        xAxis.textColor = ThemePrefs.getThemeColor(R.attr.colorOnSurfaceColor, context)
        axisLeft.textColor = ThemePrefs.getThemeColor(R.attr.colorOnSurfaceColor, context)
        axisRight.textColor = ThemePrefs.getThemeColor(R.attr.colorOnSurfaceColor, context)
        val valueFormatter = M4.a_2(item.precision)
        axisLeft.valueFormatter = valueFormatter
        axisRight.valueFormatter = valueFormatter
        invalidate()
      }
    }

    private fun showLineChart(item: ImpactMetricUi) {
      binding.lineChart.visibility = View.VISIBLE
      binding.barChart.visibility = View.INVISIBLE
      if (item.points.isEmpty()) {
        iconView.visibility = View.INVISIBLE
        return
      }
      val values = item.points.map { Entry(it.x, it.y) }

      val dataSet = LineDataSet(values, item.name)
      // The entry count picks one of four branches: below 50, 50 to 99, 100 to 149, and 150 or
      // more; for example, 120 entries takes the 1f branch.
      when {
        dataSet.entryCount < 50 -> dataSet.t0(3f)
        dataSet.entryCount < 100 -> dataSet.t0(2f)
        dataSet.entryCount < 150 -> dataSet.t0(1f)
        else -> dataSet.v0(false)
      }
      dataSet.r0(true)
      dataSet.u0(1f)
      dataSet.s0(1f)
      dataSet.k0(false)
      binding.lineChart.data = LineData(dataSet)
      // Limits, label counts and granularity are reset first because a recycled holder's chart
      // still carries the previous item's settings.
      binding.lineChart.axisLeft.resetAxisMaximum()
      binding.lineChart.axisRight.resetAxisMaximum()
      binding.lineChart.axisLeft.resetAxisMinimum()
      binding.lineChart.axisRight.resetAxisMinimum()
      binding.lineChart.axisLeft.setLabelCount(6, false)
      binding.lineChart.axisRight.setLabelCount(6, false)
      binding.lineChart.axisLeft.isGranularityEnabled = false
      binding.lineChart.axisRight.isGranularityEnabled = false
      // A flat series with no explicit bounds gets 3 labels instead of 6; for example, every y
      // equal to 5 gives yMin == yMax == 5.
      if (dataSet.yMin == dataSet.yMax && item.yAxisMin == null && item.yAxisMax == null) {
        binding.lineChart.axisLeft.setLabelCount(3)
        binding.lineChart.axisRight.setLabelCount(3)
      }
      binding.lineChart.styleChart()
      val precision = item.precision
      val valueFormatter = M4.a_2(precision)
      binding.lineChart.apply {
        axisLeft.valueFormatter = valueFormatter
        axisRight.valueFormatter = valueFormatter
        xAxis.valueFormatter = DateAxisFormatter(context, item.windowSeconds)
        xAxis.textColor = ThemePrefs.getThemeColor(R.attr.colorOnSurfaceColor, context)
        axisLeft.textColor = ThemePrefs.getThemeColor(R.attr.colorOnSurfaceColor, context)
        axisRight.textColor = ThemePrefs.getThemeColor(R.attr.colorOnSurfaceColor, context)
      }
      item.yAxisMax?.let {
        // The maximum is raised by 10% in double precision, so a yAxisMax of 200 puts the top at
        // 220; the minimum below is used as given.
        binding.lineChart.axisLeft.axisMaximum = (it.toDouble() * 1.1).toFloat()
        binding.lineChart.axisRight.axisMaximum = (it.toDouble() * 1.1).toFloat()
      }
      item.yAxisMin?.let {
        binding.lineChart.axisLeft.axisMinimum = it.toDouble().toFloat()
        binding.lineChart.axisRight.axisMinimum = it.toDouble().toFloat()
      }
      // A series whose lowest y is exactly 0 pins both axes at 0 unless yAxisMin already set a
      // custom minimum, which is checked on the left axis only.
      if (dataSet.yMin == 0.0f && !binding.lineChart.axisLeft.isAxisMinCustom) {
        binding.lineChart.axisLeft.axisMinimum = 0f
        binding.lineChart.axisRight.axisMinimum = 0f
      }
      // With precision 0, a granularity of 1 keeps axis labels at least one unit apart.
      if (item.precision == 0) {
        binding.lineChart.axisLeft.granularity = 1f
        binding.lineChart.axisRight.granularity = 1f
      }
      binding.lineChart.invalidate()
    }

    private fun initRadioButtons() {
      // Defaults to the first button only when none is checked and the group has children.
      if (filterGroup.checkedRadioButtonId == View.NO_ID && filterGroup.childCount > 0) {
        filterGroup.check(filterGroup.getChildAt(0).id)
      }
      // Labels one button per pageNumbers value; values without a matching child are skipped by
      // the null check, and extra children keep their layout text.
      for (i in 0 until pageNumbers.size) {
        val button = filterGroup.getChildAt(i)
        if (button != null) {
          (button as RadioButton).text =
            button
              .context
              .getString(
                R.string.show_events_per_page,
                pageNumbers[i]
              )
        }
      }
    }

    private fun createChartItem(
      holder: ItemViewHolder,
      c: SyriNexAdapter,
      unit: Unit
    ): BitmapLabelPair {
      // Captures the chart container as currently drawn, so the bitmap shows whichever chart is
      // visible.
      val bmp = ViewUtils.viewToBitmap(binding.chartContainer)
      // Reads the item from the adapter's current list at the index holder.C() returns, not from a
      // value stored at bind time.
      val impact = c.items[holder.C()]
      val name = impact.name
      val subtitle = impact.buildSubtitle()
      val bitmap = BitmapLabelPair(bmp, name, subtitle)
      return bitmap
    }

    private fun checkRadioButton(
      holder: ItemViewHolder,
      c: SyriNexAdapter,
      it: Int
    ) {
      (holder.filterGroup.getChildAt(c.pageNumbers.indexOf(it)) as RadioButton).isChecked = true
    }
  }

  /**
   * Items match by id, so an unchanged id with different content is reported as a change rather
   * than a remove plus an insert.
   */
  class ItemDiffCallback(
    private val oldItems: List<ImpactMetricUi>,
    private val newItems: List<ImpactMetricUi>
  ) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      // Relies on ImpactMetricUi equality to decide whether a matched row must be rebound.
      return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
  }

  /**
   * Converts each x-axis float to Long, dropping any fraction, and formats it with the
   * windowSeconds value given at construction.
   */
  class DateAxisFormatter(private val context: Context, private val startTime: Long) :
    ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
      return IncidentTextFormatter.formatDateTimeFromSeconds(
        context,
        startTime,
        value.toLong()
      )
    }
  }
  companion object
}
