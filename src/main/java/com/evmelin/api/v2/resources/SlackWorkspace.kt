/*
 * Describes a Slack workspace link that Gson reads from JSON and that can be passed as a
 * Parcelable or Serializable. writeToParcel and createFromParcel must share the field order: two
 * strings, then the nullable boolean.
 */
package com.evmelin.api.v2.resources

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.strings.TextDecoder
import java.io.Serializable

data class SlackWorkspace(
        @SerializedName("slack_team_name")
        val teamName: String?,
        @SerializedName("slack_team_id")
        val teamId: String?,
        @SerializedName("has_token")
        val hasToken: Boolean?
) : Parcelable, Serializable {

    override fun toString(): String {
        return TextDecoder.decode("jQZcy") + "$teamName" + TextDecoder.decode("jQZcu") + "$teamId" + TextDecoder.decode("jQZc8") + "$hasToken" + TextDecoder.decode("jQZc2")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(teamName)
        dest.writeString(teamId)
        // A nullable Boolean takes a presence int, then the value: null writes [0], true writes
        // [1,1], false writes [1,0].
        if (hasToken == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(
                    if (hasToken) 1
                    else 0
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<SlackWorkspace> {
        /**
         * The presence int decides whether a second int is read, so the reads stay aligned with
         * what writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = SlackWorkspace(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SlackWorkspace?> {
            return arrayOfNulls(size)
        }
    }
}
