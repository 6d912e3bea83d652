package app.client.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.transition.CanvasUtils;

/**
 * CREATOR for AnchorFragment.
 *
 * This is a typical Parcelable.Creator for a class with 5 int/boolean fields (IDs 1-5).
 */
public final class ConnectionParamsCreator implements Parcelable.Creator {
    /**
     * Reads fields until the parcel position reaches end. Fields may arrive in any order, and if
     * an id repeats, the last value wins.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CanvasUtils.w2(parcel);
        boolean secondFlag = false;
        boolean firstFlag = false;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header, taken by the char cast. For example,
            // a header of 0x00040003 gives id 3.
            switch ((char) header) {
                case 1:
                    firstInt = CanvasUtils.Q1(parcel, header);
                    break;
                // Ids other than 1 to 5 go to this branch; their values are not kept.
                default:
                    CanvasUtils.i2(parcel, header);
                    break;
                case 2:
                    firstFlag = CanvasUtils.M1(parcel, header);
                    break;
                case 3:
                    secondFlag = CanvasUtils.M1(parcel, header);
                    break;
                case 4:
                    secondInt = CanvasUtils.Q1(parcel, header);
                    break;
                case 5:
                    thirdInt = CanvasUtils.Q1(parcel, header);
                    break;
            }
        }
        CanvasUtils.E0(parcel, end);
        // Fields that never appeared keep their defaults: 0 or false.
        return new AnchorFragment(firstInt, firstFlag, secondFlag, secondInt, thirdInt);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AnchorFragment[i];
    }
}
