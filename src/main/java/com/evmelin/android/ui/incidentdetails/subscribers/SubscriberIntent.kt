/*
 * Describes the three subscriber requests that SubscriberLoader switches on, which it maps to
 * fetchIncident, addSubscriber and removeSubscriber. Each is a value type whose equals and
 * hashCode cover every constructor field, nulls included.
 */
package com.evmelin.android.ui.incidentdetails.subscribers

import app.strings.TextDecoder

/**
 * The requests for loading subscribers, handled by [SubscriberLoader].
 */
sealed class SubscriberIntent {

  class IncidentQuery(val value: String) : SubscriberIntent() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriberIntent.IncidentQuery) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int {
      return value.hashCode()
    }

    override fun toString(): String {
      return TextDecoder.decode("jVIhF") + value + TextDecoder.decode("jVIhU")
    }
  }

  /**
   * secondaryValue may be null; the loader then passes a decoded fallback to removeSubscriber in
   * its place.
   */
  class TeamQuery(val primaryValue: String, val secondaryValue: String?) : SubscriberIntent() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriberIntent.TeamQuery) return false
      if (primaryValue != other.primaryValue) return false
      if (secondaryValue != other.secondaryValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = primaryValue.hashCode()
      result = 31 * result + (secondaryValue?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return TextDecoder.decode("jVIhN") + primaryValue + TextDecoder.decode("jVIhv") + secondaryValue +
          TextDecoder.decode("jVIhn")
    }
  }

  /**
   * Which of secondaryValue and tertiaryValue is set decides both the query text and the role the
   * loader sends. Setting both of them, or neither, falls back to a fixed decoded query.
   */
  class ContactQuery(
    val primaryValue: String, val secondaryValue: String?, val tertiaryValue: String?
  ) : SubscriberIntent() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriberIntent.ContactQuery) return false
      if (primaryValue != other.primaryValue) return false
      if (secondaryValue != other.secondaryValue) return false
      if (tertiaryValue != other.tertiaryValue) return false
      return true
    }

    override fun hashCode(): Int {
      // Two ContactQuery values with the same primary value but their optional values swapped are
      // not equal and usually hash differently, since position matters in the 31-multiplier fold.
      var result = primaryValue.hashCode()
      result = 31 * result + (secondaryValue?.hashCode() ?: 0)
      result = 31 * result + (tertiaryValue?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return TextDecoder.decode("jVIj") +
          primaryValue + TextDecoder.decode("jVIc") +
          secondaryValue + TextDecoder.decode("jVIq") +
          tertiaryValue + TextDecoder.decode("jVIZ")
    }
  }
}
