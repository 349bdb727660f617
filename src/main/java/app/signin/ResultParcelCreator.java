/*
 * Rebuilds a ResultParcel by reading fields until the data position reaches the end offset. Field
 * 1 becomes versionCode, field 2 resultCode, and field 3 the Intent, read through Intent.CREATOR.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultParcelCreator implements Parcelable.Creator<ResultParcel> {

    @Override
    public final ResultParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        Intent data = null;
        int versionCode = 0;
        int resultCode = 0;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.n(parcel);
            int fieldId = SafeParcelReader.i(header);
            // Field order does not matter. Ids outside 1 to 3 go to SafeParcelReader.t, a repeated
            // id keeps its last value, and absent fields leave both codes at 0 and data null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.t(parcel, header);
                    } else {
                        data = (Intent) SafeParcelReader.c(parcel, header, Intent.CREATOR);
                    }
                } else {
                    resultCode = SafeParcelReader.p(parcel, header);
                }
            } else {
                versionCode = SafeParcelReader.p(parcel, header);
            }
        }

        SafeParcelReader.h(parcel, end);
        return new ResultParcel(versionCode, resultCode, data);
    }

    @Override
    public final ResultParcel[] newArray(int size) {
        return new ResultParcel[size];
    }
}
