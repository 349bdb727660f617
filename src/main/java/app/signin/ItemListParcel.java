/*
 * Parcelable holding a list of items and a name, written as fields 1 and 2; ItemListParcelCreator
 * reads the same ids back. SignInCallbacksStub reads one for transaction code 9.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

public final class ItemListParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ItemListParcel> CREATOR = new ItemListParcelCreator();

    private final List items;

    private final String name;

    public ItemListParcel(List items, String name) {
        this.items = items;
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        List items = this.items;
        // headerPosition links the opening and closing writer calls, which must enclose both field
        // writes.
        int headerPosition = SafeParcelWriter.a(parcel);
        SafeParcelWriter.o(parcel, 1, items, false);
        SafeParcelWriter.n(parcel, 2, this.name, false);
        SafeParcelWriter.b(parcel, headerPosition);
    }
}
