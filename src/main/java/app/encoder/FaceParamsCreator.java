/*
 * Rebuilds a FaceParams from SafeParcel data. createFromParcel reads the object header to find
 * where the object ends, then loops over field headers, storing each recognised field in a local
 * and skipping the rest. Finally it passes all locals to the FaceParams constructor, so fields
 * absent from the parcel keep the defaults set before the loop.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FaceParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object, which bounds the loop and
        // the final ensureAtEnd check.
        int valueOne = SafeParcelReader.validateObjectHeader(parcel);
        int valueTwo = 0;
        Landmark[] valueThree = null;
        int valueFour = 0;
        // valueFive, valueSix and valueSeven default to Float.MAX_VALUE and valueFifteen to -1;
        // every other number defaults to 0 and both arrays to null.
        float valueFive = Float.MAX_VALUE;
        float valueSix = Float.MAX_VALUE;
        float valueSeven = Float.MAX_VALUE;
        float valueEight = 0.0f;
        float valueNine = 0.0f;
        float valueTen = 0.0f;
        float valueEleven = 0.0f;
        float valueTwelve = 0.0f;
        float valueThirteen = 0.0f;
        float valueFourteen = 0.0f;
        Contour[] contours = null;
        float valueFifteen = -1.0f;
        while (parcel.dataPosition() < valueOne) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id; if an id repeats, the
            // later value overwrites the earlier one.
            switch ((char) header) {
                case 1:
                    valueTwo = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    valueFour = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    valueEight = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    valueNine = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    valueTen = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 6:
                    valueEleven = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    valueFive = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    valueSix = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 9:
                    valueThree = SafeParcelReader.createTypedArray(parcel, header, Landmark.CREATOR);
                    break;
                case 10:
                    valueTwelve = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 11:
                    valueThirteen = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 12:
                    valueFourteen = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 13:
                    contours = SafeParcelReader.createTypedArray(parcel, header, Contour.CREATOR);
                    break;
                case 14:
                    // Id 14 fills valueSeven, which the constructor takes right after valueSix and
                    // ahead of the array from id 9.
                    valueSeven = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 15:
                    valueFifteen = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so parcels carrying extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position found by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, valueOne);
        return new FaceParams(valueTwo, valueFour, valueEight, valueNine, valueTen, valueEleven, valueFive, valueSix, valueSeven, valueThree, valueTwelve, valueThirteen, valueFourteen, contours, valueFifteen);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every entry null.
        return new FaceParams[i];
    }
}
