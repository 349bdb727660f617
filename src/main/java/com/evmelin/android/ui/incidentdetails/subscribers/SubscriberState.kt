/*
 * Describes the subscriber loading states that SubscriberLoader emits: Loading before each call,
 * then Updated for an incident fetch, Loaded after adding a subscriber, Reloaded after removing
 * one, or Empty after a failed contact or team call. The three list-carrying states compare by
 * their items. Empty and Loading are singletons compared by identity.
 */
package com.evmelin.android.ui.incidentdetails.subscribers

import app.incident.ui2.IncidentsEvents
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.SubscriberRequest

/**
 * The state of loading subscribers.
 */
sealed class SubscriberState : IncidentsEvents {

  class Loaded(val items: List<SubscriberRequest>) : SubscriberState() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriberState.Loaded) return false
      if (items != other.items) return false
      return true
    }

    override fun hashCode(): Int {
      return items.hashCode()
    }

    override fun toString(): String {
      return TextDecoder.decode("jVIjE") + items + TextDecoder.decode("jVIjh")
    }
  }

  class Updated(val items: List<SubscriberRequest>) : SubscriberState() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriberState.Updated) return false
      if (items != other.items) return false
      return true
    }

    override fun hashCode(): Int {
      return items.hashCode()
    }

    override fun toString(): String {
      return TextDecoder.decode("jVIjJ") + items + TextDecoder.decode("jVIjH")
    }
  }

  /**
   * Loaded, Updated and Reloaded holding equal lists are still unequal to each other, because each
   * equals checks its own type first.
   */
  class Reloaded(val items: List<SubscriberRequest>) : SubscriberState() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriberState.Reloaded) return false
      if (items != other.items) return false
      return true
    }

    override fun hashCode(): Int {
      return items.hashCode()
    }

    override fun toString(): String {
      return TextDecoder.decode("jVIy") + items + TextDecoder.decode("jVIu")
    }
  }

  object Empty : SubscriberState()

  object Loading : SubscriberState()
}
