/*
 * Carries one on-call assignment, with its time window, escalation policy and level, schedule and
 * user, either copied from an OnCall resource or rebuilt from a Parcel. Instances sort by time
 * window, then policy summary, then escalation level, and missing times go after present ones.
 * writeToParcel and the Parcel constructor must keep the same field order, and the CREATOR
 * companion connects them for Android parceling.
 */
package app.model8

import android.os.Parcel
import android.os.Parcelable
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.Privilege
import org.joda.time.DateTime

class OnCallInfo(
    val start: DateTime?,
    val end: DateTime?,
    val policySummary: String = TextDecoder.decode("j0shQ"),
    val policyId: String = TextDecoder.decode("j0shQ"),
    val entries: List<Int> = emptyList(),
    val escalationLevel: Int = 0,
    val privilege: Privilege? = null,
    val scheduleId: String? = null,
    val scheduleSummary: String? = null,
    val userId: String? = null,
    val userSummary: String? = null,
    var index: Int = 0,
    val open: Boolean = false
) : Comparable<OnCallInfo>, Parcelable {

    /**
     * Computed on first access and then cached; start and end are read-only, so the cached answer
     * cannot go stale.
     */
    private val incompleteCheck: Lazy<Boolean> = lazy {

        start == null || end == null
    }

    val isIncomplete: Boolean
        get() = incompleteCheck.value

    /**
     * Copies the resource fields, while index and open keep their defaults of 0 and false;
     * schedule and user fields become null when those parts are absent.
     */
    constructor(main: OnCall) : this(
        main.start,
        main.end,
        main.escalationPolicy.summary,
        main.escalationPolicy.id,
        // empty list, only sized by the escalation level
        ArrayList<Int>(main.escalationLevel.toInt()),
        main.escalationLevel.toInt(),
        main.schedule?.privilege,
        main.schedule?.id,
        main.schedule?.summary,
        main.user?.id,
        main.user?.summary
    )

    /**
     * Reads must follow writeToParcel's order exactly; a null time was written as 0 millis and
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong().let { if (it != 0L) DateTime(it) else null },
        parcel.readLong().let { if (it != 0L) DateTime(it) else null },
        parcel.readString() ?: TextDecoder.decode("j0sht"),
        parcel.readString() ?: TextDecoder.decode("j0sht"),
        parcel.createIntArray()?.toList() ?: emptyList(),
        parcel.readInt(),
        parcel.readSerializable() as Privilege?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte().toInt() != 0
    )

    /**
     * Called with this side's field when exactly one side has it. A present value gives -1 and a
     * missing one gives 1, so the instance holding the value sorts first.
     */
    private fun compareNulls(o: Any?) : Int {
        return if (o != null) -1 else 1
    }

    /**
     * Summaries are compared only when both are non-empty; otherwise, or on a tie, escalation
     * level decides, so "A" at level 2 against an empty summary at level 1 gives 1.
     */
    private fun compareByPolicy(that: OnCallInfo) : Int {
        var result = 0

        if (policySummary.isNotEmpty() && that.policySummary.isNotEmpty())
            result = policySummary.compareTo(that.policySummary)

        return if (result != 0) result else Integer.compare(
                this.escalationLevel, that.escalationLevel)
    }

    /**
     * Ordering ignores ids, user, schedule, entries, index and open, so two instances can compare
     * as 0 while equals is false.
     */
    override fun compareTo(other: OnCallInfo) : Int {
        return compareTimes(other)
    }

    // Orders by start, then end, then policy; a missing time sorts last.
    fun compareTimes(that: OnCallInfo) : Int {
        val result: Int
        if (this.start == null && this.end == null && that.start == null && that.end == null)
            result = compareByPolicy(that)
        else if (this.start != null && that.start != null) {
            val startResult = this.start.compareTo(that.start)
            result = if (startResult != 0)
                startResult
            else if (this.end != null && that.end != null) {
                val endResult = this.end.compareTo(that.end)
                if (endResult != 0)
                    endResult
                else
                    compareByPolicy(that)
            } else if (this.end == null && that.end == null)
                compareByPolicy(that)
            else
                compareNulls(this.end)
        } else if (this.start == null && that.start == null)
            result = if (this.end != null && that.end != null)
                this.end.compareTo(that.end).let { if (it != 0) it else compareByPolicy(that) }
            else
                compareNulls(this.end)
        else
            result = compareNulls(this.start)

        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unlike compareTo, this compares all thirteen properties, including the mutable index.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnCallInfo) return false

        if (start != other.start) return false
        if (end != other.end) return false
        if (policySummary != other.policySummary) return false
        if (policyId != other.policyId) return false
        if (entries != other.entries) return false
        if (escalationLevel != other.escalationLevel) return false
        if (privilege != other.privilege) return false
        if (scheduleId != other.scheduleId) return false
        if (scheduleSummary != other.scheduleSummary) return false
        if (userId != other.userId) return false
        if (userSummary != other.userSummary) return false
        if (index != other.index) return false
        if (open != other.open) return false

        return true
    }

    /**
     * Folds the same thirteen properties with multiplier 31, with nulls counting as 0. Because
     * index can change, changing it alters the hash of an instance already stored in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        return ((((((((((((start?.hashCode() ?: 0) * 31 + (end?.hashCode()
                ?: 0)) * 31 + policySummary.hashCode()) * 31 + policyId.hashCode()) * 31 + entries.hashCode()) * 31 + escalationLevel.hashCode()) * 31 + (privilege?.hashCode()
                ?: 0)) * 31 + (scheduleId?.hashCode() ?: 0)) * 31 + (scheduleSummary?.hashCode()
                ?: 0)) * 31 + (userId?.hashCode() ?: 0)) * 31 + (userSummary?.hashCode()
                ?: 0)) * 31 + index.hashCode()) * 31 + open.hashCode()
    }

    override fun toString(): String {
        return TextDecoder.decode("j0sha") + start + TextDecoder.decode("j0shm") + end +
                TextDecoder.decode("j0shS") + policySummary + TextDecoder.decode("j0shK") + policyId +
                TextDecoder.decode("j0shX") + entries + TextDecoder.decode("j0shr") + escalationLevel +
                TextDecoder.decode("j0shA") + privilege + TextDecoder.decode("j0shD") + scheduleId +
                TextDecoder.decode("j0shx") + scheduleSummary + TextDecoder.decode("j0shy") + userId +
                TextDecoder.decode("j0shu") + userSummary + TextDecoder.decode("j0sh8") + index +
                TextDecoder.decode("j0sh2") + open + TextDecoder.decode("j0shw")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A missing time is stored as 0, so a time at exactly epoch millis 0 also reads back as
        // null.
        dest.writeLong(if(start != null) start.millis else 0)
        dest.writeLong(if(end != null ) end.millis else 0)

        dest.writeString(policySummary)
        dest.writeString(policyId)
        // Entries travel as an int array and are turned back into a list on read.
        dest.writeIntArray(entries.toIntArray())
        dest.writeInt(escalationLevel)
        dest.writeSerializable(privilege)
        dest.writeString(scheduleId)
        dest.writeString(scheduleSummary)
        dest.writeString(userId)
        dest.writeString(userSummary)
        dest.writeInt(index)
        dest.writeByte(if (open) 1.toByte() else 0.toByte())
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<OnCallInfo> {
        override fun createFromParcel(source: Parcel): OnCallInfo {
            return OnCallInfo(source)
        }

        override fun newArray(size: Int): Array<OnCallInfo?> {
            return arrayOfNulls(size)
        }
    }
}
