/*
 * Stores a value in Segment Properties under an AnalyticsProperty's key.
 */
package app.util

import com.segment.analytics.Properties

fun <T> Properties.putPropertyByKey(segKey: Analytics.AnalyticsProperty,
                                    value: T): Properties = this.putValue(segKey.key, value)
