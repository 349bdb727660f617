/*
 * Builds navigation requests for the incident screens. The companion factory turns caller
 * arguments into NavDirections objects, and each private class pairs a constant action id with a
 * Bundle made from the values it stores. Data flows one way: a factory function hands its
 * arguments to a constructor, and every read of arguments builds a fresh Bundle from those private
 * vals. Nothing is shared between instances, so arguments may be read any number of times in any
 * order. Typed model values are written as Parcelable or Serializable depending on which interface
 * their class implements, and every Bundle key and every toString fragment comes from
 * TextDecoder.decode.
 */
package app.incidentdetails.destinations

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import app.R
import app.strings.TextDecoder
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import com.evmelin.api.v2.resources.ChangeEvent
import com.evmelin.api.v2.resources.Tag
import com.evmelin.api.v2.resources.incidents.Priority
import java.io.Serializable
import java.util.Arrays
import org.joda.time.DateTime

/**
 * Holds the factory below and one private NavDirections implementation per argument shape. Each one returns
 * its own fixed constant from a() and builds a new Bundle on every b() call.
 */
abstract class IncidentDestinations {

    /**
     * The implementations are private, so these functions are the only way to get them. Callers
     * see only NavDirections.
     */
    companion object factory {
        /**
         * This and the next five fixed builders take no arguments and create a new ActionOnlyNavDirections from a
         * constant on each call.
         */
        fun createFirstFixedDestination(): NavDirections {
            // ActionOnlyNavDirections carries only the action id passed here, so the receiving
            // side gets no argument values from these six builders.
            return ActionOnlyNavDirections(2131362695)
        }

        fun createSecondFixedDestination(): NavDirections {
            return ActionOnlyNavDirections(2131362696)
        }

        fun createThirdFixedDestination(): NavDirections {
            return ActionOnlyNavDirections(2131362714)
        }

        fun createFourthFixedDestination(): NavDirections {
            return ActionOnlyNavDirections(2131362718)
        }

        fun createFifthFixedDestination(): NavDirections {
            return ActionOnlyNavDirections(2131362725)
        }

        fun createSixthFixedDestination(): NavDirections {
            return ActionOnlyNavDirections(2131362739)
        }

        /**
         * value may be null and is passed on unchanged, so SingleStringDestination writes a null
         * string under its key.
         */
        fun createSingleString(value: String?): NavDirections = SingleStringDestination(value)

        /**
         * The arguments are positional. Swapping first and second at a call site compiles without
         * error but puts each value under the other's Bundle key.
         */
        fun createTwoStrings(first: String, second: String): NavDirections = TwoStringDestination(first, second)

        /**
         * The mapping is by position, not by name: departmentId fills the first constructor slot
         * and is written under the first string key, stage fills the second, and incidentId fills
         * the third and goes under the last key.
         */
        fun createStage(departmentId: String, stage: IncidentStageModel, incidentId: String): NavDirections = IncidentStageDestination(departmentId, stage, incidentId)

        /**
         * All three values may be null, and each is still written as its own string entry.
         */
        fun createThreeStrings(first: String?, second: String?, third: String?): NavDirections = StringTripleDestination(first, second, third)

        /**
         * title defaults to null, so a caller that omits it still gets a Bundle that holds the
         * title key with a null value.
         */
        fun createIncidentTab(incidentId: String, serviceName: String , tab: IncidentTab, section: IncidentSection, title: String? = null): NavDirections = IncidentTabDestination(incidentId, serviceName, tab, section, title)

        /**
         * The array is stored by reference, so later changes to its elements show up in the next
         * arguments read and in hashCode.
         */
        fun createTags(tags: Array<Tag>): NavDirections = TagsDestination(tags)

        /**
         * A null selectedPriority is still written under its key, as a null Parcelable or
         * Serializable, and selectedUnassigned is stored separately as a Boolean.
         */
        fun createPriorityFilter(userId: String, selectedPriority: Priority?, selectedUnassigned: Boolean): NavDirections = PriorityFilterDestination(userId, selectedPriority, selectedUnassigned)

        /**
         * Unlike createSingleString, the value here is non-null.
         */
        fun createString(value: String): NavDirections = StringDestination(value)

        /**
         * changeEvent is required and createdAt may be null. ChangeEventDestination decides how
         * each one is serialized.
         */
        fun createChangeEvent(changeEvent: ChangeEvent, incidentId: String, createdAt: DateTime?): NavDirections = ChangeEventDestination(changeEvent, incidentId, createdAt)

        /**
         * This builder and createBooleanFlag both take a single Boolean but build different
         * classes with different keys and action ids, so they are not interchangeable.
         */
        fun createBooleanDestination(value: Boolean): NavDirections = BooleanDestination(value)

        fun createBooleanFlag(escalated: Boolean): NavDirections = BooleanFlagDestination(escalated)

        /**
         * The Int goes in with putInt, so a reader of a missing key gets 0 rather than null.
         */
        fun createIntDestination(value: Int): NavDirections = IntIdDestination(value)

        /**
         * This has the same shape as createTwoStrings and createKeyValue but a different action id
         * and keys, so choosing the wrong two-string builder sends the values to a different
         * action.
         */
        fun createStringPair(first: String, second: String): NavDirections = StringPairDestination(first, second)

        /**
         * Like the tags array, incidentIds is kept by reference, and hasAddDestinationMode is
         * written as the third entry with putBoolean.
         */
        fun createStringArray(incidentIds: Array<String>, serviceName: String, hasAddDestinationMode: Boolean): NavDirections = StringArrayDestination(incidentIds, serviceName, hasAddDestinationMode)

        /**
         * firstMandatory falls back to a fixed decoded string rather than null, so the first
         * Bundle entry is always a non-null string; the two optional ids default to null.
         */
        fun createNullableStrings(
            firstMandatory: String = TextDecoder.decode("jRAc1"),
            sectionId: String? = null,
            serviceId: String? = null
        ): NavDirections = NullableStringsDestination(firstMandatory, sectionId, serviceId)

        /**
         * Only serviceName is required and every other argument defaults to null. How the three
         * DateTime values reach the Bundle is decided inside DateRangeDestination.
         */
        fun createDateRange(
            serviceName: String,
            incidentId: String? = null,
            ruleId: String? = null,
            since: DateTime? = null,
            until: DateTime? = null,
            offsetDate: DateTime? = null
        ): NavDirections = DateRangeDestination(serviceName, incidentId, ruleId, since, until, offsetDate)

        /**
         * teamsId is the only Long argument in this factory, and it travels through putLong with
         * all 64 bits kept.
         */
        fun createLongId(dashboardId: String, serviceIds: String, teamsId: Long, takeActionIncidentId: String): NavDirections = LongIdDestination(dashboardId, serviceIds, teamsId, takeActionIncidentId)

        /**
         * Here key and value are just two string arguments; each goes into the Bundle under its
         * own fixed decoded key.
         */
        fun createKeyValue(key: String, value: String): NavDirections = KeyValueDestination(key, value)
    }

    /**
     * Holds one nullable string, and equals, hashCode and toString all treat null as an ordinary
     * value.
     */
    private class SingleStringDestination(private val value: String?) : NavDirections {

        /**
         * A new Bundle is created on every read, so a caller that changes the returned Bundle does
         * not affect later reads of arguments.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(TextDecoder.decode("jRAjp"), value)
            return bundle
        }

        override val actionId: Int get() = 2131362736

        /**
         * Null hashes to 0, which matches equals treating two null values as equal.
         */
        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SingleStringDestination) {
                return false
            } else {
                // Kotlin != on String? compares content and handles null on either side, so two
                // instances holding equal text compare equal.
                if (this.value != other.value) return false else return true
            }
        }

        /**
         * A null value prints as the text null between the two decoded fragments.
         */
        override fun toString(): String = TextDecoder.decode("jRAjF") + value + TextDecoder.decode("jRAjU")
    }

    /**
     * Holds two non-null strings that are written under two separate keys.
     */
    private class TwoStringDestination(private val serviceName: String, private val incidentId: String) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                    TextDecoder.decode("jRAk"),
                    serviceName
            )
            bundle.putString(
                    TextDecoder.decode("jRAV"),
                    incidentId
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_business_service_details

        /**
         * Fields combine as serviceName hash times 31 plus incidentId hash. For example, "a" (97)
         * and "b" (98) give 97 * 31 + 98 = 3105, while the swapped pair gives 98 * 31 + 97 = 3135,
         * so order matters.
         */
        override fun hashCode(): Int = serviceName.hashCode() * 31 + incidentId.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TwoStringDestination) {
                return false
            } else {
                // Fields are compared in declaration order, and the first mismatch returns false.
                if (this.serviceName != other.serviceName) return false
                if (this.incidentId != other.incidentId) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAg") + serviceName + TextDecoder.decode("jRA5") + incidentId + TextDecoder.decode("jRA0")
    }

    /**
     * Stores two strings around a typed IncidentStageModel. The model's class must implement
     * Parcelable or Serializable, or reading arguments throws.
     */
    private class IncidentStageDestination(private val incidentId: String, private val stage: IncidentStageModel, private val createdByOrganization: String) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                    TextDecoder.decode("jRAhU"),
                    incidentId
            )
            // typed arguments go in as Parcelable if possible, else as Serializable
            if (Parcelable::class.java.isAssignableFrom(IncidentStageModel::class.java)) {
                // The check looks at the declared class, not the runtime instance, so the same
                // branch is taken on every read, and the cast cannot fail once the class check has
                // passed.
                bundle.putParcelable(TextDecoder.decode("jRAhY"), stage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IncidentStageModel::class.java)) {
                bundle.putSerializable(TextDecoder.decode("jRAhY"), stage as Serializable)
            } else {
                // Reached only when IncidentStageModel implements neither interface. The message
                // is the class name followed by a decoded suffix, and the failure surfaces when
                // arguments is read, not when the destination is created.
                throw UnsupportedOperationException(IncidentStageModel::class.java.name + TextDecoder.decode("jRAhe"))
            }
            // This entry is written after the model, so when the model branch throws, the partly
            // built Bundle is dropped before this key is added.
            bundle.putString(
                    TextDecoder.decode("jRAhn"),
                    createdByOrganization
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_incident_stage

        /**
         * The three-field hash is (h1 * 31 + h2) * 31 + h3, with Int overflow wrapping silently.
         * The middle term depends on IncidentStageModel's own hashCode.
         */
        override fun hashCode(): Int = (incidentId.hashCode() * 31 + stage.hashCode()) * 31 + createdByOrganization.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IncidentStageDestination) {
                return false
            } else {
                if (this.incidentId != other.incidentId) return false
                // This uses IncidentStageModel's equals. If that class does not override it, two
                // stages match only when they are the same instance.
                if (this.stage != other.stage) return false
                if (this.createdByOrganization != other.createdByOrganization) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAhW") + incidentId + TextDecoder.decode("jRAhs") + stage + TextDecoder.decode("jRAhf") + createdByOrganization + TextDecoder.decode("jRAhd")
    }

    /**
     * All three strings are nullable, and each is written even when null.
     */
    private class StringTripleDestination(private val serviceName: String?, private val incidentId: String?, private val incidentTitle: String?) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                    TextDecoder.decode("jRAjJ"),
                    serviceName
            )
            bundle.putString(
                    TextDecoder.decode("jRAjH"),
                    incidentId
            )
            bundle.putString(
                    TextDecoder.decode("jRAjt"),
                    incidentTitle
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_alert_details

        /**
         * Each null field contributes 0 before the multiply-by-31 step, so with all three null the
         * hash is (0 * 31 + 0) * 31 + 0 = 0.
         */
        override fun hashCode(): Int = (((serviceName?.hashCode() ?: 0) * 31 + (incidentId?.hashCode() ?: 0)) * 31 + (incidentTitle?.hashCode() ?: 0))

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringTripleDestination) {
                return false
            } else {
                if (this.serviceName != other.serviceName) return false
                if (this.incidentId != other.incidentId) return false
                if (this.incidentTitle != other.incidentTitle) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAjk") + serviceName + TextDecoder.decode("jRAjV") + incidentId + TextDecoder.decode("jRAjg") + incidentTitle + TextDecoder.decode("jRAj5")
    }

    /**
     * Carries two required strings, a typed tab and section pair, and an optional typeName that
     * the factory fills from title.
     */
    private class IncidentTabDestination(private val processType: String, private val conditionAbstract: String, private val type: IncidentTab, private val typeId: IncidentSection, private val typeName: String?) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(TextDecoder.decode("jRA8"),          processType)
            bundle.putString(TextDecoder.decode("jRA2"), conditionAbstract)
            // typeName is written even when null, which is what the factory's default produces.
            bundle.putString(TextDecoder.decode("jRAw"), typeName)
            // typed arguments go in as Parcelable if possible, else as Serializable
            if (Parcelable::class.java.isAssignableFrom(IncidentTab::class.java)) {
                bundle.putParcelable(TextDecoder.decode("jRAo"), type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IncidentTab::class.java)) {
                bundle.putSerializable(TextDecoder.decode("jRAo"), type as Serializable)
            } else {
                throw UnsupportedOperationException(IncidentTab::class.java.name + TextDecoder.decode("jRA1"))
            }
            // The tab is checked before the section, so if both classes lack both interfaces the
            // exception names IncidentTab. Both messages share one decoded suffix, so only the
            // class name tells them apart.
            if (Parcelable::class.java.isAssignableFrom(IncidentSection::class.java)) {
                bundle.putParcelable(TextDecoder.decode("jRAl"), typeId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IncidentSection::class.java)) {
                bundle.putSerializable(TextDecoder.decode("jRAl"), typeId as Serializable)
            } else {
                throw UnsupportedOperationException(IncidentSection::class.java.name + TextDecoder.decode("jRA1"))
            }
            return bundle
        }

        override val actionId: Int get() = R.id.action_incident_tab

        /**
         * Five fields fold left to right, each step multiplying by 31. Only typeName may be null,
         * and a null typeName contributes 0.
         */
        override fun hashCode(): Int = ((((processType.hashCode() * 31 + conditionAbstract.hashCode()) * 31 + type.hashCode()) * 31 + typeId.hashCode()) * 31 + (typeName?.hashCode() ?: 0))

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IncidentTabDestination) {
                return false
            } else {
                if (this.processType != other.processType) return false
                if (this.conditionAbstract != other.conditionAbstract) return false
                if (this.type != other.type) return false
                if (this.typeId != other.typeId) return false
                if (this.typeName != other.typeName) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAP") + processType + TextDecoder.decode("jRAB") + conditionAbstract + TextDecoder.decode("jRA9") + type + TextDecoder.decode("jRAb") + typeId + TextDecoder.decode("jRA3") + typeName + TextDecoder.decode("jRAG")
    }

    /**
     * Wraps a Tag array that reaches the Bundle as a Parcelable array.
     */
    private class TagsDestination(private val tags: Array<Tag>) : NavDirections {

        /**
         * The unchecked cast changes the static type. At runtime it becomes a Parcelable[] check,
         * which fails with ClassCastException when arguments is read if the array's runtime
         * component type does not implement Parcelable.
         */
        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putParcelableArray(
                    TextDecoder.decode("jRAhA"),
                    tags as Array<Parcelable>
            )
            return bundle
        }

        override val actionId: Int get() = 2131362743

        /**
         * Arrays.hashCode starts from 1 and folds each element as result * 31 + element hash. An
         * empty array hashes to 1, and a one-Tag array hashes to 31 + that Tag's hash.
         */
        override fun hashCode(): Int = Arrays.hashCode(tags)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TagsDestination) {
                return false
            } else {
                if (this.tags != other.tags) return false
                return true
            }
        }

        /**
         * Arrays.toString lists the Tags in square brackets, separated by a comma and a space,
         * using each Tag's own toString.
         */
        override fun toString(): String = TextDecoder.decode("jRAhD") + Arrays.toString(tags) + TextDecoder.decode("jRAhx")
    }

    /**
     * Holds a required string, an optional Priority and a Boolean flag.
     */
    private class PriorityFilterDestination(private val correlationId: String, private val states: Priority?, private val additionalContext: Boolean) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                    TextDecoder.decode("jRAqO"),
                    correlationId
            )
            // typed arguments go in as Parcelable if possible, else as Serializable
            if (Parcelable::class.java.isAssignableFrom(Priority::class.java)) {
                // The nullable cast lets a null Priority through, so the key is still written and
                // holds null.
                bundle.putParcelable(TextDecoder.decode("jRAq4"), states as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Priority::class.java)) {
                bundle.putSerializable(TextDecoder.decode("jRAq4"), states as Serializable?)
            } else {
                // Thrown only when Priority implements neither interface, and even a null Priority
                // hits this branch, because the check is on the class, not the value.
                throw UnsupportedOperationException(Priority::class.java.name + TextDecoder.decode("jRAqT"))
            }
            bundle.putBoolean(
                    TextDecoder.decode("jRAqQ"),
                    additionalContext
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_priority

        /**
         * Boolean.hashCode gives 1231 for true and 1237 for false. For example, a null Priority
         * with the flag true hashes to (h * 31 + 0) * 31 + 1231, where h is correlationId's hash.
         */
        override fun hashCode(): Int = (correlationId.hashCode() * 31 + (states?.hashCode() ?: 0)) * 31 + additionalContext.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PriorityFilterDestination) {
                return false
            } else {
                if (this.correlationId != other.correlationId) return false
                if (this.states != other.states) return false
                if (this.additionalContext != other.additionalContext) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAqa") + correlationId + TextDecoder.decode("jRAqm") + states + TextDecoder.decode("jRAqS") + additionalContext + TextDecoder.decode("jRAqK")
    }

    /**
     * Holds a single non-null string under one key.
     */
    private class StringDestination(private val identifier: String) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                    TextDecoder.decode("jRAck"),
                    identifier
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_incident_by_id

        /**
         * The hash is the string's own hash, which agrees with the content comparison in equals.
         */
        override fun hashCode(): Int = identifier.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringDestination) {
                return false
            } else {
                if (this.identifier != other.identifier) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAcV") + identifier + TextDecoder.decode("jRAcg")
    }

    /**
     * Holds a string array, a string and a Boolean, written in that order.
     */
    private class StringArrayDestination(private val stringArray: Array<String>, private val subject: String, private val value: Boolean) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putStringArray(
                    TextDecoder.decode("jRAjm"),
                    stringArray
            )
            bundle.putString(
                    TextDecoder.decode("jRAjS"),
                    subject
            )
            bundle.putBoolean(
                    TextDecoder.decode("jRAjK"),
                    value
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_reassign

        /**
         * The array term uses Arrays.hashCode. An empty array contributes 1, so the total becomes
         * (1 * 31 + subject hash) * 31 + 1231 or + 1237, depending on the flag.
         */
        override fun hashCode(): Int = (Arrays.hashCode(stringArray) * 31 + subject.hashCode()) * 31 + value.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringArrayDestination) {
                return false
            } else {
                if (this.stringArray != other.stringArray) return false
                if (this.subject != other.subject) return false
                if (this.value != other.value) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAjX") + Arrays.toString(stringArray) + TextDecoder.decode("jRAjr") + subject + TextDecoder.decode("jRAjA") + value + TextDecoder.decode("jRAjD")
    }

    /**
     * Holds one Boolean that is written with putBoolean.
     */
    private class BooleanDestination(private val hasOnCallNotifications: Boolean) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean(
                    TextDecoder.decode("jRAh"),
                    hasOnCallNotifications
            )
            return bundle
        }

        override val actionId: Int get() = 2131362748

        /**
         * Only two hash values are possible: 1231 for true and 1237 for false.
         */
        override fun hashCode(): Int = hasOnCallNotifications.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BooleanDestination) {
                return false
            } else {
                if (this.hasOnCallNotifications != other.hasOnCallNotifications) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAj") + hasOnCallNotifications + TextDecoder.decode("jRAc")
    }

    /**
     * The first string is never null, because the factory supplies a decoded default, while the
     * other two may be null.
     */
    private class NullableStringsDestination(private val resetRules: String, private val subject: String?, private val structureId: String?) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                    TextDecoder.decode("jRAjc"),
                    resetRules
            )
            bundle.putString(
                    TextDecoder.decode("jRAjq"),
                    subject
            )
            bundle.putString(
                    TextDecoder.decode("jRAjZ"),
                    structureId
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_schedule_calendar

        /**
         * A null subject or structureId contributes 0 at its step of the 31-based fold.
         */
        override fun hashCode(): Int = ((resetRules.hashCode() * 31 + (subject?.hashCode() ?: 0)) * 31 + (structureId?.hashCode() ?: 0))

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NullableStringsDestination) {
                return false
            } else {
                if (this.resetRules != other.resetRules) return false
                if (this.subject != other.subject) return false
                if (this.structureId != other.structureId) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAjR") + resetRules + TextDecoder.decode("jRAjL") + subject + TextDecoder.decode("jRAj7") + structureId + TextDecoder.decode("jRAji")
    }

    /**
     * Holds three strings around one Long, and the Long is written third with putLong.
     */
    private class LongIdDestination(private val componentId: String, private val programmeName: String, private val projectsId: Long, private val type: String) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                    TextDecoder.decode("jRAF"),
                    componentId
            )
            bundle.putString(
                    TextDecoder.decode("jRAU"),
                    programmeName
            )
            bundle.putLong(
                    TextDecoder.decode("jRAY"),
                    projectsId
            )
            bundle.putString(
                    TextDecoder.decode("jRAN"),
                    type
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_schedule_agenda

        /**
         * Long.hashCode XORs the two 32-bit halves, so 5L hashes to 5 and -1L hashes to 0 before
         * the 31-based fold.
         */
        override fun hashCode(): Int = ((componentId.hashCode() * 31 + programmeName.hashCode()) * 31 + projectsId.hashCode()) * 31 + type.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LongIdDestination) {
                return false
            } else {
                if (this.componentId != other.componentId) return false
                if (this.programmeName != other.programmeName) return false
                // The Longs are compared by value.
                if (this.projectsId != other.projectsId) return false
                if (this.type != other.type) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAv") + componentId + TextDecoder.decode("jRAn") + programmeName + TextDecoder.decode("jRAe") + projectsId + TextDecoder.decode("jRAW") + type + TextDecoder.decode("jRAs")
    }

    /**
     * Holds one required string, two optional strings and three optional dates.
     */
    private class DateRangeDestination(private val taskableId: String, private val buildId: String?, private val taskableType: String?, private val since: DateTime?, private val until: DateTime?, private val date: DateTime?) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                TextDecoder.decode("jRAjy"),
                taskableId
            )
            bundle.putString(
                TextDecoder.decode("jRAju"),
                buildId
            )
            bundle.putString(
                TextDecoder.decode("jRAj8"),
                taskableType
            )
            // dates go in as Parcelable if possible, else as Serializable; otherwise they are left out
            if (Parcelable::class.java.isAssignableFrom(DateTime::class.java)) {
                // This getter has no throwing else branch. If DateTime implements neither
                // interface, all three date keys are absent, and a reader sees null for them
                // exactly as it would for a null date.
                bundle.putParcelable(TextDecoder.decode("jRAj2"), since as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DateTime::class.java)) {
                bundle.putSerializable(TextDecoder.decode("jRAj2"), since as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(DateTime::class.java)) {
                bundle.putParcelable(TextDecoder.decode("jRAjw"), until as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DateTime::class.java)) {
                bundle.putSerializable(TextDecoder.decode("jRAjw"), until as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(DateTime::class.java)) {
                bundle.putParcelable(TextDecoder.decode("jRAj1"), date as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DateTime::class.java)) {
                bundle.putSerializable(TextDecoder.decode("jRAj1"), date as Serializable?)
            }
            return bundle
        }

        override val actionId: Int get() = R.id.action_override

        /**
         * When only taskableId is set, each of the five later steps adds 0, so the hash is
         * taskableId's hash times 31 to the fifth power, wrapped to Int.
         */
        override fun hashCode(): Int = (((((taskableId.hashCode() * 31 + (buildId?.hashCode() ?: 0)) * 31 + (taskableType?.hashCode() ?: 0)) * 31 + (since?.hashCode() ?: 0)) * 31 + (until?.hashCode() ?: 0)) * 31 + (date?.hashCode() ?: 0))

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateRangeDestination) {
                return false
            } else {
                if (this.taskableId != other.taskableId) return false
                if (this.buildId != other.buildId) return false
                if (this.taskableType != other.taskableType) return false
                // Joda-Time's DateTime equals compares both the instant and the chronology, so the
                // same instant in two different time zones does not match.
                if (this.since != other.since) return false
                if (this.until != other.until) return false
                if (this.date != other.date) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAj6") + taskableId + TextDecoder.decode("jRAjC") + buildId + TextDecoder.decode("jRAjo") + taskableType + TextDecoder.decode("jRAjl") + since + TextDecoder.decode("jRAjP") + until + TextDecoder.decode("jRAjB") + date + TextDecoder.decode("jRAj9")
    }

    /**
     * Holds two non-null strings, and each is stored under its own fixed decoded key.
     */
    private class KeyValueDestination(private val key: String, private val value: String) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                    TextDecoder.decode("jRAR"),
                    key
            )
            bundle.putString(
                    TextDecoder.decode("jRAL"),
                    value
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_dependency_service_details

        /**
         * For example, "k" (107) and "v" (118) give 107 * 31 + 118 = 3435.
         */
        override fun hashCode(): Int = key.hashCode() * 31 + value.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is KeyValueDestination) {
                return false
            } else {
                if (this.key != other.key) return false
                if (this.value != other.value) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRA7") + key + TextDecoder.decode("jRAi") + value + TextDecoder.decode("jRAJ")
    }

    /**
     * Holds one Int that is written with putInt.
     */
    private class IntIdDestination(private val id: Int) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putInt(
                    TextDecoder.decode("jRAcX"),
                    id
            )
            return bundle
        }

        override val actionId: Int get() = 2131362694

        /**
         * Int.hashCode is the value itself, so id 42 hashes to 42.
         */
        override fun hashCode(): Int = id.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntIdDestination) {
                return false
            } else {
                if (this.id != other.id) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAcr") + id + TextDecoder.decode("jRAcA")
    }

    /**
     * Same structure as BooleanDestination, but it is a separate class with its own key and action
     * id, so an instance of one never equals an instance of the other, even with the same flag.
     */
    private class BooleanFlagDestination(private val toolsMenuOpen: Boolean) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean(
                    TextDecoder.decode("jRAhz"),
                    toolsMenuOpen
            )
            return bundle
        }

        override val actionId: Int get() = 2131362682

        override fun hashCode(): Int = toolsMenuOpen.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BooleanFlagDestination) {
                return false
            } else {
                if (this.toolsMenuOpen != other.toolsMenuOpen) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAjE") + toolsMenuOpen + TextDecoder.decode("jRAjh")
    }

    /**
     * Holds two non-null strings that are written in declaration order.
     */
    private class StringPairDestination(private val task: String, private val language: String) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString(
                    TextDecoder.decode("jRAQ"),
                    task
            )
            bundle.putString(
                    TextDecoder.decode("jRAT"),
                    language
            )
            return bundle
        }

        override val actionId: Int get() = R.id.action_escalation_policy

        /**
         * Order matters: "a" and "b" hash to 3105, while "b" and "a" hash to 3135.
         */
        override fun hashCode(): Int = task.hashCode() * 31 + language.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringPairDestination) {
                return false
            } else {
                if (this.task != other.task) return false
                if (this.language != other.language) return false
                return true
            }
        }

        override fun toString(): String = TextDecoder.decode("jRAa") + task + TextDecoder.decode("jRAm") + language + TextDecoder.decode("jRAS")
    }

    /**
     * Holds a required ChangeEvent, a required string and an optional creation time.
     */
    private class ChangeEventDestination(private val changeEvent: ChangeEvent, private val incidentId: String, private val createdAt: DateTime?) : NavDirections {

        override val arguments: Bundle get() {
            val bundle = Bundle()
            // typed arguments go in as Parcelable if possible, else as Serializable
            if (Parcelable::class.java.isAssignableFrom(ChangeEvent::class.java)) {
                bundle.putParcelable(TextDecoder.decode("jRAhg"), changeEvent as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChangeEvent::class.java)) {
                bundle.putSerializable(TextDecoder.decode("jRAhg"), changeEvent as Serializable)
            } else {
                // The two exception messages in this getter share one decoded suffix, so only the
                // class name tells them apart.
                throw UnsupportedOperationException(ChangeEvent::class.java.name + TextDecoder.decode("jRAhV"))
            }
            bundle.putString(
                    TextDecoder.decode("jRAhO"),
                    incidentId
            )
            // Unlike DateRangeDestination, a DateTime class that implements neither interface
            // makes this getter throw, even when createdAt is null.
            if (Parcelable::class.java.isAssignableFrom(DateTime::class.java)) {
                bundle.putParcelable(TextDecoder.decode("jRAh4"), createdAt as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DateTime::class.java)) {
                bundle.putSerializable(TextDecoder.decode("jRAh4"), createdAt as Serializable?)
            } else {
                throw UnsupportedOperationException(DateTime::class.java.name + TextDecoder.decode("jRAhV"))
            }
            return bundle
        }

        override val actionId: Int get() = R.id.action_change_event

        /**
         * ChangeEvent's own hashCode drives the first term, and a null createdAt contributes 0.
         */
        override fun hashCode(): Int = (changeEvent.hashCode() * 31 + incidentId.hashCode()) * 31 + (createdAt?.hashCode() ?: 0)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChangeEventDestination) {
                return false
            } else {
                if (this.changeEvent != other.changeEvent) return false
                if (this.incidentId != other.incidentId) return false
                if (this.createdAt != other.createdAt) return false
                return true
            }
        }

        /**
         * A null createdAt prints as the text null between the decoded fragments.
         */
        override fun toString(): String = TextDecoder.decode("jRAhQ") + changeEvent + TextDecoder.decode("jRAhT") + incidentId + TextDecoder.decode("jRAha") + createdAt + TextDecoder.decode("jRAhm")
    }
}
