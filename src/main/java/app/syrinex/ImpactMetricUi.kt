/*
 * Turns an ImpactMetric from the API into chart data. fromMetric copies the metric's display
 * settings and shifts each observation's time so that the first observation sits at x = 0.
 * buildSubtitle then reports the latest y value using the metric's precision and unit.
 */
package app.syrinex

import app.strings.TextDecoder

import com.evmelin.api.v2.resources.businessvisibility.ImpactMetric
import com.evmelin.api.v2.resources.businessvisibility.toSeconds

data class ImpactMetricUi(
    val id: String,
    val name: String,
    val unitShort: String,
    val visualizationType: String,
    val yAxisMin: Double?,
    val yAxisMax: Double?,
    val precision: Int,
    val windowSeconds: Long,
    val points: List<Point>
) {
    // x is seconds since the first observation, y the observed value
    data class Point(val x: Float, val y: Float)

    fun buildSubtitle(): String {
        if (points.isEmpty()) return TextDecoder.decode("jgZhD")
        /**
         * The subtitle uses the last point in list order, which is the last observation in the
         * metric's list.
         */
        val v = points.last().y
        return formatValue(v.toDouble(), precision) + TextDecoder.decode("jgZhA") + unitShort
    }

    /**
     * The format pattern is built at call time by placing precision between two decoded pieces, so
     * precision controls how the value is rendered.
     */
    private fun formatValue(value: Double, precision: Int): String =
        String.format(TextDecoder.decode("jgZhK") + precision + TextDecoder.decode("jgZhX"), value)

    companion object {
        fun fromMetric(metric: ImpactMetric): ImpactMetricUi {
            val firstP = metric.observations?.firstOrNull()
            // With no observations t0 is 0, and a null observation list yields no points. For
            // example, observations at 100 s and 160 s become x = 0 and x = 60.
            val t0 = firstP?.let { toSeconds(it) } ?: 0L

            val pts = metric.observations?.map { p ->
                Point((toSeconds(p) - t0).toFloat(), p.value.toFloat())
            } ?: emptyList()

            // windowSeconds receives t0, which is the first observation's time in seconds, or 0
            // when there is none.
            return ImpactMetricUi(
                id = metric.id,
                name = metric.name,
                unitShort = metric.unitShort,
                visualizationType = metric.visualizationType,
                yAxisMin = metric.yAxisMin,
                yAxisMax = metric.yAxisMax,
                precision = metric.precision,
                windowSeconds = t0,
                points = pts
            )
        }
    }
}
