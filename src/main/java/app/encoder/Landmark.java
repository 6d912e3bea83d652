/*
 * Carries one landmark across a Parcel in the SafeParcel format: writeToParcel puts an object
 * header, then type, x and y under ids 1 to 3, and back-patches the size; CREATOR walks the fields
 * to the header's end and fills each value by its id.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One landmark of a FaceParams: its type (field 1) and position (fields 2, 3).
 */
public final class Landmark extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Landmark> CREATOR = new Parcelable.Creator<Landmark>() {
        @Override
        public Landmark createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int type = 0;
            float x = 0.0f;
            float y = 0.0f;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of the header are the field id; y, a 4-byte float under id 3,
                // comes with header (4 << 16) | 3, so the cast gives 3.
                switch ((char) header) {
                    case 1:
                        type = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        x = SafeParcelReader.readFloat(parcel, header);
                        break;
                    case 3:
                        y = SafeParcelReader.readFloat(parcel, header);
                        break;
                    default:
                        // An unknown id is skipped by its size, so the loop keeps going.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Throws if the fields did not end exactly where the header said.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // A field absent from the parcel leaves its value at 0.
            return new Landmark(type, x, y);
        }

        @Override
        public Landmark[] newArray(int size) {
            return new Landmark[size];
        }
    };
    public final int type;
    public final float x;
    public final float y;

    public Landmark(int type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, type);
        // x and y are written even when 0, so a landmark at the origin still appears as fields 2
        // and 3.
        SafeParcelWriter.writeFloat(parcel, 2, x);
        SafeParcelWriter.writeFloat(parcel, 3, y);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
