/*
 * Immutable set of connection settings (a version, two flags, a retry count and a timeout in
 * seconds) that can be written to a Parcel. The version is what ConfigSingleton compares to decide
 * which config to keep.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

public class ConnectionConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionConfig> CREATOR = new ConnectionConfigCreator();
    private final int version;
    private final boolean primaryEnabled;
    private final boolean secondaryEnabled;
    private final int maxRetries;
    private final int timeoutSeconds;

    public ConnectionConfig(int version, boolean primaryEnabled, boolean secondaryEnabled, int maxRetries, int timeoutSeconds) {
        this.version = version;
        this.primaryEnabled = primaryEnabled;
        this.secondaryEnabled = secondaryEnabled;
        this.maxRetries = maxRetries;
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public int getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    public boolean isPrimaryEnabled() {
        return this.primaryEnabled;
    }

    public boolean isSecondaryEnabled() {
        return this.secondaryEnabled;
    }

    public int getVersion() {
        return this.version;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each value is written under its own field id, 1 to 5, between the header start and
        // finish; changing an id or its type changes what any reader of this parcel receives, so
        // writer and reader must change together.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, getVersion());
        SafeParcelWriter.writeBoolean(parcel, 2, isPrimaryEnabled());
        SafeParcelWriter.writeBoolean(parcel, 3, isSecondaryEnabled());
        SafeParcelWriter.writeInt(parcel, 4, getMaxRetries());
        SafeParcelWriter.writeInt(parcel, 5, getTimeoutSeconds());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
