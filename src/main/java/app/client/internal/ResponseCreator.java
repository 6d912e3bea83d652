package app.client.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.transition.CanvasUtils;

import java.util.ArrayList;

/**
 * CREATOR for {@link Response}.
 */
public final class ResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CanvasUtils.w2(parcel);
        int value = 0;
        ArrayList<ResponseEntry> responses = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            // Id 1 is value and id 2 is the entry list. Other ids go to the else branch.
            if (c == 1) {
                value = CanvasUtils.Q1(parcel, header);
            } else if (c != 2) {
                CanvasUtils.i2(parcel, header);
            } else {
                responses = CanvasUtils.s0(parcel, header, ResponseEntry.CREATOR);
            }
        }
        CanvasUtils.E0(parcel, end);
        // A missing field leaves value at 0 or responses null.
        return new Response(value, responses);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Response[i];
    }
}
