/*
 * Rebuilds a RecordList from a Parcel by reading tagged fields until the end position read at the
 * start: field 1 gives the code and field 2 the item list built with RecordItem.CREATOR.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class RecordCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RecordList[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        // Fields that never appear keep these starting values, so a parcel without field 2 yields
        // a null item list and one without field 1 yields a code of 0.
        ArrayList list = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.n(parcel);
            int fieldId = SafeParcelReader.i(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.t(parcel, header);
                } else {
                    list = SafeParcelReader.g(parcel, header, RecordItem.CREATOR);
                }
            } else {
                code = SafeParcelReader.p(parcel, header);
            }
        }
        SafeParcelReader.h(parcel, end);
        return new RecordList(code, list);
    }
}
