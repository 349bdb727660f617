/*
 * Turns each EventTracker callback into a navigation request. Every override builds one
 * destination from IncidentDestinations.factory or IncidentActionFactory and passes it to the
 * injected ApiRequestExecutor's navigate. In several overrides the message goes first or into the
 * title slot, and the title goes second. The showAll and filtered flags are fixed at construction
 * and pick the destination in setUserId and recordMetric.
 */
package app.zalberen

import navigation.ApiRequestExecutor
import app.incident.state.IncidentActionFactory
import app.incidentdetails.destinations.IncidentDestinations
import app.strings.TextDecoder
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import org.joda.time.DateTime

/**
 * Keeps no state apart from the executor and the two flags, so each call navigates on its own.
 */
class IncidentNavigator(
  private val navigator: ApiRequestExecutor,
  private val showAll: Boolean,
  private val filtered: Boolean
) : EventTracker {
  override fun recordEvent(title: String, message: String) {
    // The message becomes subPath and the title becomes request. The tab and section are always
    // TRIAGE and NONE.
    navigator.navigate(
      IncidentDestinations.factory.createIncidentTab(
        subPath = message,
        request = title,
        navMode = IncidentTab.TRIAGE,
        checkoutState = IncidentSection.NONE
      )
    )
  }

  override fun recordError(title: String, message: String) {
    navigator.navigate(IncidentDestinations.factory.createTwoStrings(message, title))
  }

  override fun recordWarning(title: String, message: String) {
    navigator.navigate(IncidentDestinations.factory.createStringPair(message, title))
  }

  override fun flush() {
    navigator.navigate(IncidentDestinations.factory.createSixthFixedDestination())
  }

  override fun recordMetric(title: String, message: String) {
    // When filtered, the metric goes to a three-string destination whose first argument is a fixed
    // decoded constant. The message and title follow.
    if (filtered) {
      navigator.navigate(
        IncidentDestinations.factory.createThreeStrings(TextDecoder.decode("jkhJ"), message, title)
      )
    } else {
      // Starts from the beginning of the current day in the default time zone.
      val startOfDay = DateTime.now().withTimeAtStartOfDay()
      // For example, a call at 15:30 gives x as the epoch milliseconds of 00:00 that same local
      // day and y as the default zone's id. Together they pin down that day's start.
      navigator.navigate(
        IncidentDestinations.factory.createLongId(
          title = message,
          longId = title,
          x = startOfDay.millis,
          y = startOfDay.zone.id
        )
      )
    }
  }

  override fun recordTiming(title: String, message: String) {
    navigator.navigate(IncidentDestinations.factory.createKeyValue(message, title))
  }

  override fun startSession() {
    navigator.navigate(IncidentDestinations.factory.createFirstFixedDestination())
  }

  override fun endSession() {
    navigator.navigate(IncidentDestinations.factory.createSecondFixedDestination())
  }

  /**
   * With showAll, the user id is forwarded. Otherwise it is dropped and a fixed destination is
   * used.
   */
  override fun setUserId(userId: String) = when {
    showAll -> navigator.navigate(IncidentDestinations.factory.createNullableStrings(userId))
    else -> navigator.navigate(IncidentDestinations.factory.createFourthFixedDestination())
  }

  override fun clearSession() {
    navigator.navigate(IncidentDestinations.factory.createFifthFixedDestination())
  }

  override fun recordRange(
    title: String,
    lineItemIds: String?,
    serviceIds: String?,
    startDate: DateTime?,
    endDate: DateTime?
  ) {
    // Null ids and dates pass through unchanged. Only the two dates are given as named arguments.
    navigator.navigate(
      IncidentDestinations.factory.createRangeDestination(
        title,
        lineItemIds,
        serviceIds,
        startDate = startDate,
        endDate = endDate
      )
    )
  }

  /**
   * reset, setDateRange and syncData build their destinations with IncidentActionFactory instead
   * of IncidentDestinations.factory.
   */
  override fun reset() {
    navigator.navigate(IncidentActionFactory.createDefaultDestination())
  }

  override fun setDateRange(startTime: DateTime, endTime: DateTime) {
    navigator.navigate(IncidentActionFactory.createDateRangeDestination(startTime, endTime))
  }

  override fun syncData() {
    // The flag passed here is always true.
    navigator.navigate(IncidentActionFactory.createFlaggedDestination(true))
  }

  override fun close() {
    // Navigates to the single-string destination with a null argument.
    navigator.navigate(IncidentDestinations.factory.createSingleString(null))
  }
}
