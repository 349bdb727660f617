/*
 * Rebuilds an ItemListParcel by looping over fields until the data position reaches the end
 * offset. Field 1 is read as the item list and field 2 as the name string.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ItemListParcelCreator implements Parcelable.Creator<ItemListParcel> {

    @Override
    public final ItemListParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        String name = null;
        ArrayList items = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.n(parcel);
            int fieldId = SafeParcelReader.i(header);
            // Any other id goes to SafeParcelReader.t. A missing field leaves items or name null,
            // and a repeated id keeps the last value read.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.t(parcel, header);
                } else {
                    name = SafeParcelReader.d(parcel, header);
                }
            } else {
                items = SafeParcelReader.e(parcel, header);
            }
        }

        SafeParcelReader.h(parcel, end);
        return new ItemListParcel(items, name);
    }

    @Override
    public final ItemListParcel[] newArray(int size) {
        return new ItemListParcel[size];
    }
}
