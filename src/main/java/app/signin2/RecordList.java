/*
 * Pairs an int code with a list of RecordItem objects and writes both to a Parcel as fields 1 and
 * 2, the same ids that RecordCreator reads back.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

public class RecordList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RecordList> CREATOR = new RecordCreator();
    private final int code;
    /**
     * May be null when built that way or when read from a parcel without a list; addItem creates a
     * list on first use.
     */
    private List items;

    public RecordList(int code, List items) {
        this.code = code;
        this.items = items;
    }

    public final int getCode() {
        return this.code;
    }

    public final List getItems() {
        return this.items;
    }

    public final void addItem(RecordItem recordItem) {
        // Until an item is added, getItems can still return null, so callers must check for it.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.add(recordItem);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        SafeParcelWriter.writeTypedList(parcel, 2, this.items, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
