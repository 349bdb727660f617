/*
 * Pairs a subscribing user with an optional team reference and derives a label, a team id and
 * match checks from them. Both travel through Parcel as Serializable objects, read in write order.
 */
package com.evmelin.api.v2.resources

import android.os.Parcel
import android.os.Parcelable
import app.strings.TextDecoder
import java.io.Serializable

data class SubscriberRequest(
        val subscriber: User? = null,
        val requestChannel: Team.Reference? = null
) : Serializable, Parcelable {
    /**
     * Keeps only id, summary, self and htmlUrl from a full Team; a null team gives a null
     * reference.
     */
    constructor(subscriber: User?, requestChannel: Team?) : this(
            subscriber,
            requestChannel?.let{
                Team.Reference.Builder()
                        .setId(it.id)
                        .setSummary(it.summary)
                        .setSelf(it.self)
                        .setHtmlUrl(it.htmlUrl)
                        .build()
            }
    )

    /**
     * Reads subscriber then team as writeToParcel writes them; as? yields null for a mismatched
     * type.
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as? User,
            parcel.readSerializable() as? Team.Reference
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(subscriber)
        parcel.writeSerializable(requestChannel)
    }

    companion object CREATOR : Parcelable.Creator<SubscriberRequest> {
        override fun createFromParcel(parcel: Parcel) = SubscriberRequest(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SubscriberRequest>(size)
    }

    val summary: String get() {
        // Team summary wins over user summary, so a request with both is labelled by its team.
        return requestChannel?.summary ?: subscriber?.summary ?: TextDecoder.decode("jQZqS")
    }

    val subscriberTeamId: String get() {
        return requestChannel?.id ?: TextDecoder.decode("jQZqm")
    }

    /**
     * A null teamId matches a reference whose id is null.
     */
    fun hasTeam(teamId: String?): Boolean {
        return requestChannel != null && requestChannel.id == teamId
    }

    fun hasUser(userId: String?): Boolean {
        return subscriber != null && subscriber.id == userId
    }

    val isSoloUser: Boolean get() {
        return requestChannel == null
    }

    override fun toString(): String {
        return TextDecoder.decode("jQZqK") + "$subscriber" + TextDecoder.decode("jQZqX") + "$requestChannel" + TextDecoder.decode("jQZqr")
    }
}
