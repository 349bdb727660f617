package app.state6;

import android.os.Parcel;
import android.os.Parcelable;

import static app.strings.TextDecoder.decode;

/**
 * A {@link Parcelable} that wraps the saved state of a superclass.
 */
public abstract class ParcelableState implements Parcelable {
	/**
	 * The wrapped state of the superclass, or null for the empty state.
	 */
	private final Parcelable superState;

	/**
	 * Returns the wrapped state of the superclass, or null if it is empty.
	 */
	public final Parcelable getSuperState() {
		return superState;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(superState, flags);
	}

	/**
	 * Single static instance.
	 */
	public static final ParcelableState EMPTY_STATE = new ParcelableState() {
	};

	/**
	 * This creator only ever yields EMPTY_STATE. Any parcel holding a real state throws, so
	 * subclasses carrying data need their own CREATOR.
	 */
	public static final Parcelable.Creator<ParcelableState> CREATOR = new Parcelable
			.ClassLoaderCreator<ParcelableState>() {
		/**
		 * Always returns the empty state; a parcel holding a state is rejected.
		 */
		@Override
		public ParcelableState createFromParcel(Parcel in) {
			// Delegates with a null class loader.
			return createFromParcel(in, null);
		}

		@Override
		public ParcelableState createFromParcel(Parcel in, ClassLoader loader) {
			Parcelable superState = in.readParcelable(loader);
			// Only a null entry is accepted. That is exactly what EMPTY_STATE writes, so it
			// round-trips.
			if (superState != null) {
				throw new IllegalStateException(decode("h8h"));
			}
			return EMPTY_STATE;
		}

		@Override
		public ParcelableState[] newArray(int size) {
			return new ParcelableState[size];
		}
	};

	/**
	 * @param superState The state of the superclass of this state.
	 */
	protected ParcelableState(Parcelable superState) {
		// Null is rejected; pass EMPTY_STATE to mean no state.
		if (superState == null) {
			throw new IllegalArgumentException(decode("h8j"));
		}
		// EMPTY_STATE is stored as null, so getSuperState() returns null instead of EMPTY_STATE.
		this.superState = superState != EMPTY_STATE ? superState : null;
	}

	/**
	 * Creates the empty state.
	 */
	private ParcelableState() {
		superState = null;
	}

	/**
	 * Reads the state of the superclass from a parcel.
	 *
	 * @param in the source of the record.
	 */
	protected ParcelableState(Parcel in, ClassLoader loader) {
		Parcelable superState = in.readParcelable(loader);
		// Unlike the other constructor, a null read is stored as EMPTY_STATE, so getSuperState()
		// then returns EMPTY_STATE rather than null.
		this.superState = superState != null ? superState : EMPTY_STATE;
	}
}
