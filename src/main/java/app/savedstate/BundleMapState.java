/*
 * Saved state that carries a map of String keys to Bundles through a Parcel, on top of the state
 * the ParcelableState parent writes. writeToParcel appends the entry count, then every key as a
 * string array, then every value as a typed Bundle array. The private Parcel constructor reads
 * them back in that same order after the parent has read its own part, so both sides must change
 * together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import app.state6.ParcelableState;

import app.strings.TextDecoder;

/**
 * A map state for storing String-Bundle key-value pairs.
 */
public class BundleMapState extends ParcelableState {

    /**
     * Both createFromParcel overloads go to the private constructor, and the one without a loader
     * passes null for it.
     */
    public static final Parcelable.Creator<BundleMapState> CREATOR =
            new Parcelable.ClassLoaderCreator<BundleMapState>() {
                @Override
                public BundleMapState createFromParcel(Parcel in) {
                    return new BundleMapState(in, null);
                }

                @Override
                public BundleMapState createFromParcel(Parcel in, ClassLoader loader) {
                    return new BundleMapState(in, loader);
                }

                @Override
                public BundleMapState[] newArray(int size) {
                    return new BundleMapState[size];
                }
            };
    public final SimpleArrayMap<String, Bundle> bundles;

    @Override
    public String toString() {
        return TextDecoder.decode("jJ8h") + Integer.toHexString(System.identityHashCode(this))
                + TextDecoder.decode("jJ8j") + bundles + TextDecoder.decode("jJ8c");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int size = bundles.size();
        dest.writeInt(size);

        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        // Keys and values are copied by the same index, so position i in both arrays holds one
        // entry.
        for (int i = 0; i < keys.length; i++) {
            keys[i] = bundles.keyAt(i);
            values[i] = bundles.valueAt(i);
        }
        dest.writeStringArray(keys);
        // Every value is written with flags 0, so each Bundle is written the same way whatever
        // flags this state was given.
        dest.writeTypedArray(values, 0);
    }

    public BundleMapState(Parcelable parcelable) {
        super(parcelable);
        bundles = new SimpleArrayMap<>();
    }

    private BundleMapState(Parcel in, ClassLoader loader) {
        super(in, loader);

        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);

        Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);

        // The map is sized to the entry count up front, and if a key appeared twice, put would
        // keep its last value.
        bundles = new SimpleArrayMap<>(size);
        for (int i = 0; i < keys.length; i++) {
            bundles.put(keys[i], values[i]);
        }
    }
}
