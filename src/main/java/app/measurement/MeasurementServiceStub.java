/*
 * Turns incoming binder transactions into calls on service methods that this class does not define
 * itself. For each handled code the request parcel is read field by field in a fixed order, Z_2.f
 * is called on it once all arguments are taken, and the matching method runs. The reply then gets
 * writeNoException followed by any return value. Codes with no case, such as 3, 8, 22 and 23, make
 * the method return false.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.measurement.internal.E_2;
import com.google.android.gms.measurement.internal.O5;
import com.google.android.gms.measurement.internal.a6_2;
import com.google.android.gms.measurement.internal.e_2;

import java.util.List;

import app.strings.TextDecoder;

public abstract class MeasurementServiceStub extends a0_2 implements CacheState2 {
    public MeasurementServiceStub() {
        super(TextDecoder.decode("jjbO"));
    }

    // Unmarshals a binder transaction and hands it to the service method for its code.
    @Override
    protected final boolean c(int code, Parcel data, Parcel parcel, int flags) {
        // The read sequence inside each case is the request layout, so moving, adding or dropping
        // a read shifts every later field for existing callers.
        switch(code) {
            case 1: {
                // Each parcelable is read with the CREATOR of the type it is cast to, so this
                // request must carry an E_2 followed by an O5.
                E_2 event = (E_2)Z_2.a(data, E_2.CREATOR);
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                logEvent(event, appInfo);
                // writeNoException puts the exception header in the reply before any result; if
                // the service method throws, this line is skipped and the exception leaves this
                // method.
                parcel.writeNoException();
                return true;
            }
            case 2: {
                a6_2 userAttributes = (a6_2)Z_2.a(data, a6_2.CREATOR);
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                setUserAttribute(userAttributes, appInfo);
                parcel.writeNoException();
                return true;
            }
            case 4: {
                // Cases 4, 6, 18, 20, 25, 26 and 27 share this one-O5 layout and differ only in
                // the method they call.
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                handleAppInfo4(appInfo);
                parcel.writeNoException();
                return true;
            }
            case 5: {
                E_2 event = (E_2)Z_2.a(data, E_2.CREATOR);
                // The two strings follow the E_2; readString yields null wherever the caller wrote
                // a null string.
                String groupId = data.readString();
                String eventName = data.readString();
                Z_2.f(data);
                logEventWithIds(event, groupId, eventName);
                parcel.writeNoException();
                return true;
            }
            case 6: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                handleAppInfo6(appInfo);
                parcel.writeNoException();
                return true;
            }
            case 7: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                // In this layout the boolean comes after the O5, while case 14 places it before
                // the O5, so the two cannot share a reader.
                boolean flag = Z_2.h(data);
                Z_2.f(data);
                List list = getUserAttributes(appInfo, flag);
                parcel.writeNoException();
                // writeTypedList writes a count and then each element, or -1 for a null list, so
                // callers can tell a null result from an empty one.
                parcel.writeTypedList(list);
                return true;
            }
            case 9: {
                E_2 event = (E_2)Z_2.a(data, E_2.CREATOR);
                String eventName = data.readString();
                Z_2.f(data);
                byte[] eventBytes = getEventBytes(event, eventName);
                parcel.writeNoException();
                // writeByteArray writes -1 for a null array, otherwise the length followed by the
                // bytes.
                parcel.writeByteArray(eventBytes);
                return true;
            }
            case 10: {
                // This is the only request that opens with a long; the three strings after it are
                // read in order and may each be null.
                long timestamp = data.readLong();
                String param1 = data.readString();
                String param2 = data.readString();
                String param3 = data.readString();
                Z_2.f(data);
                recordTimestampedValues(timestamp, param1, param2, param3);
                parcel.writeNoException();
                return true;
            }
            case 11: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                String result = getAppInfoString(appInfo);
                parcel.writeNoException();
                // A null result goes out as a null string, which the caller reads back as null.
                parcel.writeString(result);
                return true;
            }
            case 12: {
                e_2 conditionalProperty = (e_2)Z_2.a(data, e_2.CREATOR);
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                setConditionalPropertyForApp(conditionalProperty, appInfo);
                parcel.writeNoException();
                return true;
            }
            case 13: {
                // Same e_2 as case 12 but with no O5 after it, so the two codes must not be
                // swapped.
                e_2 conditionalProperty = (e_2)Z_2.a(data, e_2.CREATOR);
                Z_2.f(data);
                setConditionalProperty(conditionalProperty);
                parcel.writeNoException();
                return true;
            }
            case 14: {
                String param1 = data.readString();
                String param2 = data.readString();
                boolean flag = Z_2.h(data);
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                List list = queryFlaggedForApp(param1, param2, flag, appInfo);
                parcel.writeNoException();
                parcel.writeTypedList(list);
                return true;
            }
            case 15: {
                String param1 = data.readString();
                String param2 = data.readString();
                String param3 = data.readString();
                // Three strings then the boolean; case 17 carries the same three strings with no
                // boolean.
                boolean flag = Z_2.h(data);
                Z_2.f(data);
                List list = queryFlagged(param1, param2, param3, flag);
                parcel.writeNoException();
                parcel.writeTypedList(list);
                return true;
            }
            case 16: {
                String param1 = data.readString();
                String param2 = data.readString();
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                List list = queryForApp(param1, param2, appInfo);
                parcel.writeNoException();
                parcel.writeTypedList(list);
                return true;
            }
            case 17: {
                String param1 = data.readString();
                String param2 = data.readString();
                String param3 = data.readString();
                Z_2.f(data);
                List list = queryByStrings(param1, param2, param3);
                parcel.writeNoException();
                parcel.writeTypedList(list);
                return true;
            }
            case 18: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                handleAppInfo18(appInfo);
                parcel.writeNoException();
                return true;
            }
            case 19: {
                // The Bundle comes before the O5 here and in case 28, but after it in case 24.
                Bundle bundle = (Bundle)Z_2.a(data, Bundle.CREATOR);
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                handleBundle19(bundle, appInfo);
                parcel.writeNoException();
                return true;
            }
            case 20: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                handleAppInfo20(appInfo);
                parcel.writeNoException();
                return true;
            }
            case 21: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                AppInfoResult appInstanceId = getAppInfoResult(appInfo);
                parcel.writeNoException();
                // One object is written after the header rather than a counted list, so this reply
                // has a different shape from the list cases.
                Z_2.g(parcel, appInstanceId);
                return true;
            }
            case 24: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Bundle bundle = (Bundle)Z_2.a(data, Bundle.CREATOR);
                Z_2.f(data);
                List list = queryWithBundle(appInfo, bundle);
                parcel.writeNoException();
                parcel.writeTypedList(list);
                return true;
            }
            case 25: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                handleAppInfo25(appInfo);
                parcel.writeNoException();
                return true;
            }
            case 26: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                handleAppInfo26(appInfo);
                parcel.writeNoException();
                return true;
            }
            case 27: {
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                handleAppInfo27(appInfo);
                parcel.writeNoException();
                return true;
            }
            case 28: {
                Bundle bundle = (Bundle)Z_2.a(data, Bundle.CREATOR);
                O5 appInfo = (O5)Z_2.a(data, O5.CREATOR);
                Z_2.f(data);
                handleBundle28(bundle, appInfo);
                parcel.writeNoException();
                return true;
            }
            // Nothing is read from data or written to the reply for an unknown code.
            default:
                return false;
        }
    }
}
