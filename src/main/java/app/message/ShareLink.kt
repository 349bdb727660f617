/*
 * Holds the data for one shareable link card and lets it be written to and restored from an
 * Android Parcel. writeToParcel writes the nine fields in declaration order, the two URIs as
 * parcelables and the rest as strings, and ShareLinkCreator.createFromParcel reads them back in
 * that same order, so the two must change together. toString interleaves each field with a label
 * produced by TextDecoder.decode.
 */
package app.message

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.strings.TextDecoder

data class ShareLink(
    val title: String,
    val description: String,
    val imageUri: Uri,
    val linkUri: Uri,
    val category: String,
    val buttonLabel: String,
    val shareText: String,
    val subtext: String,
    val trackingId: String
) : Parcelable {

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return TextDecoder.decode("jHiH") + title + TextDecoder.decode("jHit") + description +
                TextDecoder.decode("jHik") + imageUri + TextDecoder.decode("jHiV") + linkUri +
                TextDecoder.decode("jHig") + category + TextDecoder.decode("jHi5") + buttonLabel +
                TextDecoder.decode("jHi0") + shareText + TextDecoder.decode("jHiO") + subtext +
                TextDecoder.decode("jHi4") + trackingId + TextDecoder.decode("jHiQ")
    }

    /**
     * Field order here is the wire format and must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeParcelable(imageUri, flags)
        dest.writeParcelable(linkUri, flags)
        dest.writeString(category)
        dest.writeString(buttonLabel)
        dest.writeString(shareText)
        dest.writeString(subtext)
        dest.writeString(trackingId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareLink> = ShareLinkCreator()
    }

    class ShareLinkCreator : Parcelable.Creator<ShareLink> {

        /**
         * Reads fields in the same order writeToParcel wrote them, resolving the Uri class through
         * ShareLink's class loader; each !! throws NullPointerException if a string or Uri reads
         * back as null.
         */
        override fun createFromParcel(source: Parcel) =
                ShareLink(
                        source.readString()!!,
                        source.readString()!!,
                        source.readParcelable<Uri>(ShareLink::class.java.classLoader)!!,
                        source.readParcelable<Uri>(ShareLink::class.java.classLoader)!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                )

        /**
         * Slots start null; the framework fills them when it unmarshals an array.
         */
        override fun newArray(size: Int): Array<ShareLink?> {
            return arrayOfNulls(size)
        }
    }
}
