/*
 * Applies one fixed, non-interactive look to a chart. It only sets properties, so calling it again
 * is harmless. Every colour is resolved through the chart's own context, so the colours follow
 * that context's resources and theme.
 */
package app.util

import androidx.core.content.ContextCompat
import chart.axis.HorizontalAxis
import chart.axis.VerticalAxis
import com.evmelin.android.R
import com.github.mikephil.charting.charts.a_2

/**
 * Disables touch interaction on the chart, hides its legend and description
 * and colours its axes.
 */

fun chartsetup(chart: a_2){


    // Each tap, pinch and drag handler is switched off, not only touch as a whole.
    chart.setTouchEnabled(false)
    chart.setPinchZoom(false)
    chart.setDragEnabled(false)
    chart.setHighlightPerTapEnabled(false)

    //hide legend and description
    chart.getLegend().setEnabled(false)
    chart.getDescription().setEnabled(false)

    //x axis
    val x: HorizontalAxis = chart.getXAxis()
    // All three axes get the same two colour resources, so a palette change means editing six
    // calls.
    x.setPrimaryColor(ContextCompat.getColor(chart.getContext(), R.color.dark_green))
    x.setSecondaryColor(ContextCompat.getColor(chart.getContext(), R.color.dark_green_disabled))

    //left
    val y: VerticalAxis = chart.getAxisLeft()
    y.setPrimaryColor(ContextCompat.getColor(chart.getContext(), R.color.dark_green))
    y.setSecondaryColor(ContextCompat.getColor(chart.getContext(), R.color.dark_green_disabled))

    //right
    val y2: VerticalAxis = chart.getAxisRight()
    y2.setPrimaryColor(ContextCompat.getColor(chart.getContext(), R.color.dark_green))
    y2.setSecondaryColor(ContextCompat.getColor(chart.getContext(), R.color.dark_green_disabled))
}
