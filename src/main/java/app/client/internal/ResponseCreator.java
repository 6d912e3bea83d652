/*
 * Rebuilds a TelemetryData from a SafeParcel holding an int under field 1 and a typed list of
 * MethodInvocation under field 2; other ids are skipped.
 */
package app.client.internal;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.MethodInvocation;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * CREATOR for {@link Response}.
 */
public final class ResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A parcel without field 1 or 2 yields 0 or a null list for it.
        int value = 0;
        ArrayList<MethodInvocation> responses = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, the field id; the full header is still passed
            // on so the reader knows the field's size.
            char c = (char) header;
            if (c == 1) {
                value = SafeParcelReader.readInt(parcel, header);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                responses = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(value, responses);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TelemetryData[i];
    }
}
