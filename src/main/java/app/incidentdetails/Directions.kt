/*
 * Builds androidx Navigation NavDirections values for the incident details screens. Each companion
 * factory either passes its arguments straight to ActionDirections or wraps them in one of the
 * private classes below. Each private class pairs a fixed action id from R.id with an arguments
 * getter. That getter builds a new Bundle on every read, keyed by strings returned from
 * TextDecoder.decode. Every private class implements equals, hashCode and toString over all of its
 * constructor fields, so two instances built from equal values compare equal. Nothing is shared
 * between instances, and no call order is needed beyond constructing a value and then reading its
 * actionId and arguments.
 */
package app.incidentdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.incidentdetails.destinations.ActionDirections
import app.strings.TextDecoder
import com.evmelin.android.R
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import com.evmelin.api.v2.resources.incidents.Priority
import java.io.Serializable

/**
 * The class holds no state. Callers get NavDirections from the companion functions, which either
 * build one of the private classes below or hand off to ActionDirections.
 */
@Suppress("UndefinedEquals", "RedundantVisibilityModifier")
public abstract class Directions {
  /**
   * The factories return the NavDirections interface, so callers never see which private class or
   * ActionDirections result they got. Swapping a factory between local construction and delegation
   * does not change its signature.
   */
  public companion object {
    /**
     * Delegated, so the action id and argument keys for this route come from
     * ActionDirections, not from this file.
     */
    public fun ofPage(id: String): NavDirections = ActionDirections.singleString(id)

    /**
     * The three strings are passed on in the same order they are received, so swapping start and
     * end at a call site swaps them in whatever ActionDirections builds.
     */
    public fun ofRange(
      id: String,
      start: String,
      end: String,
    ): NavDirections = ActionDirections.threeStrings(id, start, end)

    /**
     * A null priority is passed through unchanged. What it becomes is decided in ActionDirections,
     * not here.
     */
    public fun ofPriorityRequests(
      id: String,
      priority: Priority?,
      requests: Array<SubscriberRequest>,
    ): NavDirections = ActionDirections.priorityRequests(id, priority, requests)

    public fun ofRequests(requests: Array<SubscriberRequest>): NavDirections =
      ActionDirections.requests(requests)

    /**
     * This is the only local factory that takes an Int. The index reaches the Bundle through
     * putInt, not as a string.
     */
    public fun ofPageNumber(title: String, index: Int): NavDirections =
      PageDirection(title, index)

    public fun ofAgent(
      id: String,
      name: String,
      note: String?,
      agent: Invocation.Metadata.Agent,
    ): NavDirections = ActionDirections.agentInvocation(id, name, note, agent)

    /**
     * The factory name and the class name differ. The route used is the one given by
     * ContactDirection's action id. Note may be null.
     */
    public fun ofTitle(
      name: String,
      `val`: String,
      note: String?,
    ): NavDirections = ContactDirection(name, `val`, note)

    /**
     * The name may be null. FlagDirection stores it with putString, which accepts null.
     */
    public fun ofFlag(name: String?, enabled: Boolean): NavDirections =
      FlagDirection(name, enabled)

    /**
     * This factory builds TitledDirection, not NamedDirection. Keep that in mind when matching
     * factories to action ids.
     */
    public fun ofNamePair(name: String, `val`: String): NavDirections =
      TitledDirection(name, `val`)

    /**
     * This factory builds NamedDirection, even though ofNamePair above builds TitledDirection.
     */
    public fun ofLinkPair(name: String, `val`: String): NavDirections =
      NamedDirection(name, `val`)

    /**
     * The second value may be null, and LinkDirection is the only two-string class whose second
     * field is nullable.
     */
    public fun ofOptionalPair(name: String, `val`: String?): NavDirections =
      LinkDirection(name, `val`)

    public fun ofSearch(name: String, `val`: String): NavDirections =
      SearchDirection(name, `val`)

    public fun ofFilterPair(name: String, `val`: String): NavDirections =
      FilterDirection(name, `val`)

    public fun ofSchedule(
      name: String,
      `val`: String,
      note: String,
    ): NavDirections = ScheduleDirection(name, `val`, note)

    /**
     * Both values may be null. Each null is stored as a null string under its key.
     */
    public fun ofOptional(name: String?, `val`: String?): NavDirections =
      OptionalDirection(name, `val`)

    /**
     * This takes the same parameters as ofPriorityRequests but builds the local PriorityDirection
     * with R.id.priority instead of delegating.
     */
    public fun ofPriority(
      name: String,
      priority: Priority?,
      requests: Array<SubscriberRequest>,
    ): NavDirections = PriorityDirection(name, priority, requests)

    /**
     * The whole requests array is passed to ActionDirections; nothing is read from it here.
     */
    public fun ofRequestsById(id: String, requests: Array<SubscriberRequest>): NavDirections =
      ActionDirections.stringRequests(id, requests)

    public fun ofTimeline(
      name: String,
      `val`: String,
      note: String?,
      enabled: Boolean,
      filter: TimelineFilter,
    ): NavDirections = TimelineDirection(name, `val`, note, enabled, filter)

    /**
     * Same parameter shape as ofSearch, but this one delegates instead of building
     * SearchDirection.
     */
    public fun ofPairSearch(name: String, `val`: String): NavDirections =
      ActionDirections.twoStrings(name, `val`)

    /**
     * This builds the only local class with a single field.
     */
    public fun ofId(id: String): NavDirections = IdDirection(id)
  }

  /**
   * The title and index are kept as given and are only read by arguments, equals, hashCode and
   * toString.
   */
  private class PageDirection(
    private val title: String,
    private val index: Int,
  ) : NavDirections {
    /**
     * The action id is fixed per class, so every PageDirection navigates along the same action
     * whatever its fields hold.
     */
    override val actionId: Int = R.id.page

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so changing a returned Bundle has no effect on later
        // reads of arguments.
        val result = Bundle()
        // The keys come from TextDecoder.decode on every read. They must match the keys the
        // destination reads, or the value is not found there.
        result.putString(TextDecoder.decode("j0aZU"), this.title)
        result.putInt(TextDecoder.decode("j0aZY"), this.index)
        return result
      }

    /**
     * A reference check comes first as a shortcut. Then the type check rejects every other class,
     * including other NavDirections built from equal values.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageDirection) return false

      if (title != other.title) return false
      if (index != other.index) return false

      return true
    }

    public override fun hashCode(): Int {
      // The fields are folded as 31 times the running hash plus the next field's hash. With index
      // 3 the result is 31 * title.hashCode() + 3, since an Int's hash is its own value.
      var result = title.hashCode()
      result = 31 * result + index.hashCode()
      return result
    }

    /**
     * The decoded pieces are joined around the field values in declaration order.
     */
    public override fun toString(): String =
      TextDecoder.decode("j0aZN") +
        title +
        TextDecoder.decode("j0aZv") +
        index +
        TextDecoder.decode("j0aZn")
  }

  /**
   * The note is nullable here, unlike in ScheduleDirection, which otherwise has the same three
   * string fields.
   */
  private class ContactDirection(
    private val name: String,
    private val `val`: String,
    private val note: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.contact

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0aZ2"), this.name)
        result.putString(TextDecoder.decode("j0aZw"), this.`val`)
        // A null note still puts its key into the Bundle, with a null value.
        result.putString(TextDecoder.decode("j0aZ1"), this.note)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContactDirection) return false

      if (name != other.name) return false
      if (`val` != other.`val`) return false
      // Two instances with null notes compare equal here, because Kotlin's != handles null on both
      // sides.
      if (note != other.note) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + `val`.hashCode()
      // Kotlin's nullable hashCode extension returns 0 for a null note, so this line never throws.
      result = 31 * result + note.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0aZ6") +
        name +
        TextDecoder.decode("j0aZC") +
        `val` +
        TextDecoder.decode("j0aZo") +
        note +
        TextDecoder.decode("j0aZl")
  }

  /**
   * This is the only class that pairs a nullable string with a Boolean.
   */
  private class FlagDirection(
    private val name: String?,
    private val enabled: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.flag

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0aK"), this.name)
        // The flag is stored as a primitive boolean.
        result.putBoolean(TextDecoder.decode("j0aX"), this.enabled)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FlagDirection) return false

      if (name != other.name) return false
      if (enabled != other.enabled) return false

      return true
    }

    public override fun hashCode(): Int {
      // A null name hashes to 0, and a Boolean hashes to 1231 for true and 1237 for false. For a
      // null name with enabled true, the result is 31 * 0 + 1231 = 1231.
      var result = name.hashCode()
      result = 31 * result + enabled.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0ar") +
        name +
        TextDecoder.decode("j0aA") +
        enabled +
        TextDecoder.decode("j0aD")
  }

  /**
   * TitledDirection, NamedDirection, SearchDirection and FilterDirection all hold two non-null
   * strings and differ only in action id and keys. The type check in equals keeps them from ever
   * comparing equal to one another.
   */
  private class TitledDirection(
    private val name: String,
    private val `val`: String,
  ) : NavDirections {
    override val actionId: Int = R.id.titled

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both strings go in as plain strings under separate keys, in declaration order.
        result.putString(TextDecoder.decode("j0aqr"), this.name)
        result.putString(TextDecoder.decode("j0aqA"), this.`val`)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TitledDirection) return false

      if (name != other.name) return false
      if (`val` != other.`val`) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + `val`.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0aqD") +
        name +
        TextDecoder.decode("j0aqx") +
        `val` +
        TextDecoder.decode("j0aqy")
  }

  /**
   * Its shape matches TitledDirection, but it has its own action id and keys.
   */
  private class NamedDirection(
    private val name: String,
    private val `val`: String,
  ) : NavDirections {
    override val actionId: Int = R.id.named

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0acn"), this.name)
        result.putString(TextDecoder.decode("j0ace"), this.`val`)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NamedDirection) return false

      if (name != other.name) return false
      if (`val` != other.`val`) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + `val`.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0acW") +
        name +
        TextDecoder.decode("j0acs") +
        `val` +
        TextDecoder.decode("j0acf")
  }

  /**
   * The second field is nullable, so the arguments may hold a null string under the second key.
   */
  private class LinkDirection(
    private val name: String,
    private val `val`: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.link

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0aZs"), this.name)
        result.putString(TextDecoder.decode("j0aZf"), this.`val`)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LinkDirection) return false

      if (name != other.name) return false
      if (`val` != other.`val`) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      // A null second value hashes to 0, giving 31 * name.hashCode() for the result.
      result = 31 * result + `val`.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0aZd") +
        name +
        TextDecoder.decode("j0aZz") +
        `val` +
        TextDecoder.decode("j0aRE")
  }

  /**
   * This class is only reached through ofSearch. ofPairSearch takes the same parameters but goes
   * to ActionDirections.
   */
  private class SearchDirection(
    private val name: String,
    private val `val`: String,
  ) : NavDirections {
    override val actionId: Int = R.id.search

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0aRk"), this.name)
        result.putString(TextDecoder.decode("j0aRV"), this.`val`)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SearchDirection) return false

      if (name != other.name) return false
      if (`val` != other.`val`) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + `val`.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0aRg") +
        name +
        TextDecoder.decode("j0aR5") +
        `val` +
        TextDecoder.decode("j0aR0")
  }

  /**
   * This holds two non-null strings under its own action id and keys.
   */
  private class FilterDirection(
    private val name: String,
    private val `val`: String,
  ) : NavDirections {
    override val actionId: Int = R.id.filter

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0aRs"), this.name)
        result.putString(TextDecoder.decode("j0aRf"), this.`val`)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FilterDirection) return false

      if (name != other.name) return false
      if (`val` != other.`val`) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + `val`.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0aRd") +
        name +
        TextDecoder.decode("j0aRz") +
        `val` +
        TextDecoder.decode("j0aLE")
  }

  /**
   * All three strings are non-null, so the arguments always hold three string values.
   */
  private class ScheduleDirection(
    private val name: String,
    private val `val`: String,
    private val note: String,
  ) : NavDirections {
    override val actionId: Int = R.id.schedule

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0aRq"), this.name)
        result.putString(TextDecoder.decode("j0aRZ"), this.`val`)
        result.putString(TextDecoder.decode("j0aRR"), this.note)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ScheduleDirection) return false

      if (name != other.name) return false
      if (`val` != other.`val`) return false
      if (note != other.note) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + `val`.hashCode()
      // The note is non-null here, so its hashCode is the plain String hash.
      result = 31 * result + note.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0aRL") +
        name +
        TextDecoder.decode("j0aR7") +
        `val` +
        TextDecoder.decode("j0aRi") +
        note +
        TextDecoder.decode("j0aRJ")
  }

  /**
   * Both fields may be null. Two instances holding only nulls are equal and hash to 0.
   */
  private class OptionalDirection(
    private val name: String?,
    private val `val`: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.optional

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0aR9"), this.name)
        result.putString(TextDecoder.decode("j0aRb"), this.`val`)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OptionalDirection) return false

      if (name != other.name) return false
      if (`val` != other.`val`) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + `val`.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0aR3") +
        name +
        TextDecoder.decode("j0aRG") +
        `val` +
        TextDecoder.decode("j0aRM")
  }

  /**
   * The requests array is kept by reference, so changes a caller makes to the array after
   * construction show up in later arguments reads.
   */
  private class PriorityDirection(
    private val name: String,
    private val priority: Priority?,
    private val requests: Array<SubscriberRequest>,
  ) : NavDirections {
    override val actionId: Int = R.id.priority

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0ac3"), this.name)
        // The priority is stored as whichever of Parcelable or Serializable its type implements.
        if (Parcelable::class.java.isAssignableFrom(Priority::class.java)) {
          // The branch is chosen by Priority's class, not by the value, so every read takes the
          // same branch. The nullable cast lets a null priority be stored as null.
          result.putParcelable(TextDecoder.decode("j0acG"), this.priority as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Priority::class.java)) {
          result.putSerializable(TextDecoder.decode("j0acG"), this.priority as Serializable?)
        } else {
          // This branch is reached only if Priority implements neither interface. The exception
          // then surfaces when arguments is read, not when the object is built.
          throw UnsupportedOperationException(Priority::class.java.name +
              TextDecoder.decode("j0acI"))
        }

        // The requests are written under their own key as a parcelable array after the priority.
        result.putParcelableArray(TextDecoder.decode("j0acM"), this.requests as Array<Parcelable>)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PriorityDirection) return false

      if (name != other.name) return false
      if (priority != other.priority) return false
      // contentEquals compares the arrays element by element. Two separate arrays with equal
      // elements in the same order count as equal, while the same elements in a different order do
      // not.
      if (!requests.contentEquals(other.requests)) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      // A null priority hashes to 0 through Kotlin's nullable hashCode extension.
      result = 31 * result + priority.hashCode()
      // The hash is taken over the array's elements, as equals compares them.
      result = 31 * result + requests.contentHashCode()
      return result
    }

    /**
     * contentToString lists the array's elements; plain concatenation would show only the array's
     * identity.
     */
    public override fun toString(): String =
      TextDecoder.decode("j0acp") +
        name +
        TextDecoder.decode("j0acF") +
        priority +
        TextDecoder.decode("j0acU") +
        requests.contentToString() +
        TextDecoder.decode("j0acY")
  }

  /**
   * This is the only class mixing strings, a nullable note, a Boolean and a TimelineFilter. All
   * five fields go into arguments, equals and hashCode.
   */
  private class TimelineDirection(
    private val name: String,
    private val `val`: String,
    private val note: String?,
    private val enabled: Boolean,
    private val filter: TimelineFilter,
  ) : NavDirections {
    override val actionId: Int = R.id.timeline

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString(TextDecoder.decode("j0aqL"), this.name)
        result.putString(TextDecoder.decode("j0aq7"), this.`val`)
        result.putString(TextDecoder.decode("j0aqi"), this.note)
        // The flag is stored as a primitive boolean alongside the three strings.
        result.putBoolean(TextDecoder.decode("j0aqJ"), this.enabled)
        // The filter is stored as whichever of Parcelable or Serializable its type implements.
        if (Parcelable::class.java.isAssignableFrom(TimelineFilter::class.java)) {
          // The filter is non-null, so this cast is non-nullable, unlike the priority cast in
          // PriorityDirection.
          result.putParcelable(TextDecoder.decode("j0aqH"), this.filter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimelineFilter::class.java)) {
          result.putSerializable(TextDecoder.decode("j0aqH"), this.filter as Serializable)
        } else {
          // If TimelineFilter implements neither interface, every read of arguments throws, while
          // equals, hashCode and toString still work.
          throw UnsupportedOperationException(TimelineFilter::class.java.name +
              TextDecoder.decode("j0aqV"))
        }

        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TimelineDirection) return false

      if (name != other.name) return false
      if (`val` != other.`val`) return false
      if (note != other.note) return false
      if (enabled != other.enabled) return false
      // Filter equality depends on TimelineFilter's own equals.
      if (filter != other.filter) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + `val`.hashCode()
      result = 31 * result + note.hashCode()
      result = 31 * result + enabled.hashCode()
      // Each field is folded in declaration order, so reordering these lines changes the hash
      // values but not equality.
      result = 31 * result + filter.hashCode()
      return result
    }

    public override fun toString(): String =
      TextDecoder.decode("j0aqg") +
        name +
        TextDecoder.decode("j0aq5") +
        `val` +
        TextDecoder.decode("j0aq0") +
        note +
        TextDecoder.decode("j0aqO") +
        enabled +
        TextDecoder.decode("j0aq4") +
        filter +
        TextDecoder.decode("j0aqQ")
  }

  /**
   * The single id is the only data this class carries.
   */
  private class IdDirection(
    private val id: String,
  ) : NavDirections {
    override val actionId: Int = R.id.id

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The id goes in as a plain string under one decoded key.
        result.putString(TextDecoder.decode("j0ac2"), this.id)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IdDirection) return false

      if (id != other.id) return false

      return true
    }

    public override fun hashCode(): Int {
      // With one field there is nothing to fold, so the hash is simply the id's hash.
      return id.hashCode()
    }

    /**
     * The id is placed between two decoded pieces.
     */
    public override fun toString(): String = TextDecoder.decode("j0acw") + id + TextDecoder.decode("j0ac1")
  }
}
