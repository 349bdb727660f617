package com.evmelin.android.ui.incidentdetails.subscribers

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.SubscriberRequest

/**
 * Subscriber requests split into solo-user requests and team requests.
 */
class SubscriberGroups(
    val soloRequests: List<SubscriberRequest>, val teamRequests: List<SubscriberRequest>
) {

  /**
   * Convenience function to determine whether this collection has both
   * solo and team requests.
   */
  fun hasSoloAndTeam(): Boolean = soloRequests.isEmpty() == false && teamRequests.isEmpty() == false

  /**
   * Convenience function to determine whether this collection has neither
   * solo nor team requests.
   */
  fun isEmpty(): Boolean = soloRequests.isEmpty()
      && teamRequests.isEmpty()

  /**
   * Two groups are equal only when both lists hold equal elements in the same order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubscriberGroups) return false
    if (soloRequests != other.soloRequests) return false
    if (teamRequests != other.teamRequests) return false
    return true
  }

  /**
   * Built from the same two lists that equals compares, so equal groups hash alike.
   */
  override fun hashCode(): Int {
    var result = soloRequests.hashCode()
    result = 31 * result + teamRequests.hashCode()
    return result
  }

  override fun toString(): String {
    return TextDecoder.decode("jVIhJ") + soloRequests + TextDecoder.decode("jVIhH") + teamRequests +
        TextDecoder.decode("jVIht")
  }

  companion object {

    /**
     * Solo requests are kept as given, duplicates included. Team requests keep one entry per
     * subscriberTeamId: the last one wins, in the order each id first appears. For example,
     * [A(team 1), B(team 2), C(team 1)] gives team = [C, B].
     */
    fun partition(requests: List<SubscriberRequest>): SubscriberGroups {
      val solo = requests.filter { it.isSoloUser }
      // Keeps a single request per subscriber team
      val team = requests.filter { !it.isSoloUser }
          .groupBy { it.subscriberTeamId }
          .map { it.value.last() }
          .toList()
      return SubscriberGroups(solo, team)
    }
  }
}
