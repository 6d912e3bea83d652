/*
 * Carries one contour across a Parcel in the SafeParcel format: writeToParcel writes a sized
 * object header and then each value under its field id, and CREATOR reads the same layout back by
 * dispatching on those ids, so both sides must keep ids 1 and 2 in step.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One contour of a FaceParams: its type (field 1) and its points as x, y pairs (field 2).
 */
public final class Contour extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Contour> CREATOR = new Parcelable.Creator<Contour>() {
        @Override
        public Contour createFromParcel(Parcel parcel) {
            // Reads the object header and returns the position where this object ends; the loop
            // stops there.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int type = 0;
            float[] points = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The cast keeps the low 16 bits of the header, the field id; type is written as
                // header (4 << 16) | 1, so the cast gives 1.
                switch ((char) header) {
                    case 1:
                        type = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        points = SafeParcelReader.createFloatArray(parcel, header);
                        break;
                    default:
                        // Ids this reader does not know are skipped by their size, so added fields
                        // still parse.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Throws when reading did not stop exactly at the end the header gave.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // An absent field leaves type at 0 and points null.
            return new Contour(type, points);
        }

        @Override
        public Contour[] newArray(int size) {
            return new Contour[size];
        }
    };
    public final int type;
    public final float[] points;

    public Contour(int type, float[] points) {
        this.type = type;
        this.points = points;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, type);
        // With writeNull false a null array writes no field at all, which the reader turns back
        // into null.
        SafeParcelWriter.writeFloatArray(parcel, 2, points, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
