/*
 * Builds the navigation actions that leave the incident and invocation screens, each pairing one
 * navigation action id with the arguments its destination reads. Callers use the companion
 * factories, which return the private argument classes typed only as NavDirections. The navigation
 * component reads actionId and then arguments, and arguments builds a new Bundle on each read,
 * with keys produced by TextDecoder.decode. Equality and hashing compare by value, and arrays are
 * compared by content, so two directions built from equal inputs match.
 */
package app.incidentdetails.destinations

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation.Metadata.Agent
import com.evmelin.api.v2.resources.incidents.Priority
import java.io.Serializable
import com.evmelin.android.R

/**
 * The private constructor and the abstract modifier keep this type from being instantiated; it
 * only holds the companion factories.
 */
abstract class ActionDirections private constructor() {
  public companion object {
    /**
     * Each factory only wraps its arguments; no checks run here, and the Bundle is built later,
     * when arguments is read.
     */
    public fun singleString(test: String): NavDirections = SingleStringArgs(test)

    public fun threeStrings(
      test1: String,
      test2: String,
      test3: String
    ): NavDirections = ThreeStringArgs(test1, test2, test3)

    /**
     * priority may be null; the requests array is kept by reference, so changes made to it before
     * arguments is read show up in the Bundle and in equals.
     */
    public fun priorityRequests(
      labelId: String,
      priority: Priority?,
      requests: Array<SubscriberRequest>
    ): NavDirections = PriorityRequestsArgs(labelId, priority, requests)

    public fun requests(requests: Array<SubscriberRequest>): NavDirections = RequestsArgs(requests)

    /**
     * actionName is the only nullable input; agent is kept as given and converted only when
     * arguments is read.
     */
    public fun agentInvocation(
      invocationId: String,
      serviceId: String,
      actionName: String?,
      agent: Agent
    ): NavDirections = AgentArgs(invocationId, serviceId, actionName, agent)

    public fun stringRequests(labelId: String, requests: Array<SubscriberRequest>): NavDirections =
        StringRequestsArgs(labelId, requests)

    public fun twoStrings(invocationId: String, serviceId: String): NavDirections = TwoStringArgs(invocationId,
        serviceId)
  }

  /**
   * Carries one string under one decoded key; arguments, equals, hashCode and toString all use
   * only that field.
   */
  private class SingleStringArgs(
    private val test: String
  ) : NavDirections {
    override val actionId: Int = R.id.from_incident_to_singleString


    /**
     * A fresh Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle get() {
      val __result = Bundle()
      __result.putString(TextDecoder.decode("jRAX"), this.test)
      return __result
    }

    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SingleStringArgs) return false
      if (test != other.test) return false
      return true
    }

    override public fun hashCode(): Int = test.hashCode()

    /**
     * The text is the field value placed between two decoded pieces.
     */
    override public fun toString(): String = TextDecoder.decode("jRAr") + test +
        TextDecoder.decode("jRAA")
  }

  private class ThreeStringArgs(
    private val test1: String,
    private val test2: String,
    private val test3: String
  ) : NavDirections {
    override val actionId: Int = R.id.from_invocation_to_three_string_nav


    /**
     * Three separate keys carry the strings in constructor order; a destination reading them must
     * use the same decoded keys.
     */
    override val arguments: Bundle get() {
      val __result = Bundle()
      __result.putString(TextDecoder.decode("jRAc4"), this.test1)
      __result.putString(TextDecoder.decode("jRAcQ"), this.test2)
      __result.putString(TextDecoder.decode("jRAcT"), this.test3)
      return __result
    }

    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ThreeStringArgs) return false
      if (test1 != other.test1) return false
      if (test2 != other.test2) return false
      if (test3 != other.test3) return false
      return true
    }

    /**
     * Folds the field hashes with the multiplier 31 in the same field order that equals checks;
     * for example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
     */
    override public fun hashCode(): Int {
      var __result = test1.hashCode()
      __result = 31 * __result + test2.hashCode()
      __result = 31 * __result + test3.hashCode()
      return __result
    }

    override public fun toString(): String = TextDecoder.decode("jRAca") +
        test1 + TextDecoder.decode("jRAcm") + test2 + TextDecoder.decode("jRAcS") +
        test3 + TextDecoder.decode("jRAcK")
  }

  private class PriorityRequestsArgs(
    private val labelId: String,
    private val priority: Priority?,
    private val requests: Array<SubscriberRequest>
  ) : NavDirections {
    override val actionId: Int = R.id.from_incident_details_to_priority_list


    override val arguments: Bundle get() {
      val __result = Bundle()
      __result.putString(TextDecoder.decode("jRAqi"), this.labelId)
      // The priority may be absent, so it is stored as a nullable value
      if (Parcelable::class.java.isAssignableFrom(Priority::class.java)) {
        __result.putParcelable(TextDecoder.decode("jRAqJ"), this.priority as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Priority::class.java)) {
        __result.putSerializable(TextDecoder.decode("jRAqJ"), this.priority as Serializable?)
      } else {
        // Reached only when Priority implements neither interface; the whole arguments read then
        // fails instead of returning a partial Bundle.
        throw UnsupportedOperationException(Priority::class.java.name +
            TextDecoder.decode("jRAqt"))
      }
      // This compiles only because SubscriberRequest is a Parcelable type, so no runtime type
      // check is needed here, unlike for priority.
      __result.putParcelableArray(TextDecoder.decode("jRAqH"), this.requests)
      return __result
    }

    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PriorityRequestsArgs) return false
      if (labelId != other.labelId) return false
      if (priority != other.priority) return false
      // Arrays are compared element by element; a plain != on arrays would compare references and
      // make equal directions unequal.
      if (!requests.contentEquals(other.requests)) return false
      return true
    }

    override public fun hashCode(): Int {
      var __result = labelId.hashCode()
      // A null priority adds 0, so null and a priority whose hash is 0 hash alike, while equals
      // still tells them apart.
      __result = 31 * __result + (priority?.hashCode() ?: 0)
      __result = 31 * __result + requests.contentHashCode()
      return __result
    }

    /**
     * contentToString lists the array elements rather than the array's identity.
     */
    override public fun toString(): String = TextDecoder.decode("jRAqk") +
        labelId + TextDecoder.decode("jRAqV") + priority + TextDecoder.decode("jRAqg") +
        requests.contentToString() + TextDecoder.decode("jRAq5")
  }

  /**
   * Carries only the request array; equality and hashing go by array content.
   */
  private class RequestsArgs(
    private val requests: Array<SubscriberRequest>
  ) : NavDirections {
    override val actionId: Int = R.id.from_incident_details_to_contact_list


    override val arguments: Bundle get() {
      val __result = Bundle()
      __result.putParcelableArray(TextDecoder.decode("jRAjO"), this.requests)
      return __result
    }

    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RequestsArgs) return false
      if (!requests.contentEquals(other.requests)) return false
      return true
    }

    override public fun hashCode(): Int = requests.contentHashCode()

    override public fun toString(): String = TextDecoder.decode("jRAj4") +
        requests.contentToString() + TextDecoder.decode("jRAjQ")
  }

  private class AgentArgs(
    private val invocationId: String,
    private val serviceId: String,
    private val actionName: String?,
    private val agent: Agent
  ) : NavDirections {
    override val actionId: Int = R.id.from_invocation_to_agent_metadata


    override val arguments: Bundle get() {
      val __result = Bundle()
      __result.putString(TextDecoder.decode("jRAhE"), this.invocationId)
      __result.putString(TextDecoder.decode("jRAhh"), this.serviceId)
      // actionName may be null, and putString stores that null under its key.
      __result.putString(TextDecoder.decode("jRAhj"), this.actionName)
      // agent is non-null, so the cast goes to a non-null Parcelable or Serializable; the branch
      // depends on the Agent class, not the instance.
      if (Parcelable::class.java.isAssignableFrom(Agent::class.java)) {
        __result.putParcelable(TextDecoder.decode("jRAhc"), this.agent as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Agent::class.java)) {
        __result.putSerializable(TextDecoder.decode("jRAhc"), this.agent as Serializable)
      } else {
        // Thrown only when Agent supports neither interface, and the strings already written are
        // then discarded with the Bundle.
        throw UnsupportedOperationException(Agent::class.java.name + TextDecoder.decode("jRAhR"))
      }
      return __result
    }

    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AgentArgs) return false
      if (invocationId != other.invocationId) return false
      if (serviceId != other.serviceId) return false
      if (actionName != other.actionName) return false
      if (agent != other.agent) return false
      return true
    }

    override public fun hashCode(): Int {
      var __result = invocationId.hashCode()
      __result = 31 * __result + serviceId.hashCode()
      // A null actionName adds 0 before the value is multiplied by 31 and agent's hash is added.
      __result = 31 * __result + (actionName?.hashCode() ?: 0)
      __result = 31 * __result + agent.hashCode()
      return __result
    }

    override public fun toString(): String = TextDecoder.decode("jRAhL") +
        invocationId + TextDecoder.decode("jRAh7") + serviceId + TextDecoder.decode("jRAhi") +
        actionName + TextDecoder.decode("jRAhJ") + agent + TextDecoder.decode("jRAhH")
  }

  /**
   * Same shape as PriorityRequestsArgs without priority, but bound to a different action id and
   * its own decoded keys.
   */
  private class StringRequestsArgs(
    private val labelId: String,
    private val requests: Array<SubscriberRequest>
  ) : NavDirections {
    override val actionId: Int = R.id.from_incident_details_to_request_methods_sheet


    override val arguments: Bundle get() {
      val __result = Bundle()
      __result.putString(TextDecoder.decode("jRAqA"), this.labelId)
      __result.putParcelableArray(TextDecoder.decode("jRAqD"), this.requests)
      return __result
    }

    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StringRequestsArgs) return false
      if (labelId != other.labelId) return false
      // Content comparison again, so two separately built arrays with equal elements count as
      // equal.
      if (!requests.contentEquals(other.requests)) return false
      return true
    }

    override public fun hashCode(): Int {
      var __result = labelId.hashCode()
      __result = 31 * __result + requests.contentHashCode()
      return __result
    }

    override public fun toString(): String = TextDecoder.decode("jRAqx") +
        labelId + TextDecoder.decode("jRAqy") + requests.contentToString() + TextDecoder.decode("jRAqu")
  }

  /**
   * Holds the invocation and service ids; twoStrings is its only factory.
   */
  private class TwoStringArgs(
    private val invocationId: String,
    private val serviceId: String
  ) : NavDirections {
    override val actionId: Int = R.id.from_invocation_to_two_string_nav


    override val arguments: Bundle get() {
      val __result = Bundle()
      __result.putString(TextDecoder.decode("jRAqj"), this.invocationId)
      __result.putString(TextDecoder.decode("jRAqc"), this.serviceId)
      return __result
    }

    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TwoStringArgs) return false
      if (invocationId != other.invocationId) return false
      if (serviceId != other.serviceId) return false
      return true
    }

    /**
     * For example, if invocationId hashes to 2 and serviceId to 5, the result is 2*31+5 = 67.
     */
    override public fun hashCode(): Int {
      var __result = invocationId.hashCode()
      __result = 31 * __result + serviceId.hashCode()
      return __result
    }

    /**
     * Both ids appear in constructor order between decoded text pieces.
     */
    override public fun toString(): String = TextDecoder.decode("jRAqq") +
        invocationId + TextDecoder.decode("jRAqZ") + serviceId + TextDecoder.decode("jRAqR")
  }
}
