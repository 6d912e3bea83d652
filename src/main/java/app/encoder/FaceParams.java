/*
 * Sends one found face across a Parcel in the SafeParcel format: writeToParcel writes an object
 * header, then every value under a fixed field id, with landmarks and contours as nested arrays of
 * Landmark and Contour, and back-patches the header's size at the end. FaceParamsCreator, as
 * CREATOR, reads the fields back by id, so any id changed here must change there too.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One found face as a parcel: two ints (fields 1, 2), four box values (3 to 6), three angles
 * (7, 8, 14), landmarks (9), three probabilities (10 to 12), contours (13) and a score (15).
 * FaceParamsCreator reads it back; its constructor takes the values in that creator's order.
 */
public final class FaceParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FaceParams> CREATOR = new FaceParamsCreator();
    public final int valueOne;
    public final int valueTwo;
    public final float boxOne;
    public final float boxTwo;
    public final float boxThree;
    public final float boxFour;
    public final float angleOne;
    public final float angleTwo;
    public final float angleThree;
    public final Landmark[] landmarks;
    public final float probabilityOne;
    public final float probabilityTwo;
    public final float probabilityThree;
    public final Contour[] contours;
    public final float score;

    /**
     * Takes angleThree right after angleTwo although it goes out as field 14, so constructor order
     * and field order differ.
     */
    public FaceParams(int valueOne, int valueTwo, float boxOne, float boxTwo, float boxThree, float boxFour,
                      float angleOne, float angleTwo, float angleThree, Landmark[] landmarks,
                      float probabilityOne, float probabilityTwo, float probabilityThree, Contour[] contours, float score) {
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.boxOne = boxOne;
        this.boxTwo = boxTwo;
        this.boxThree = boxThree;
        this.boxFour = boxFour;
        this.angleOne = angleOne;
        this.angleTwo = angleTwo;
        this.angleThree = angleThree;
        this.landmarks = landmarks;
        this.probabilityOne = probabilityOne;
        this.probabilityTwo = probabilityTwo;
        this.probabilityThree = probabilityThree;
        this.contours = contours;
        this.score = score;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Each scalar is written whatever its value, so a zero box value or angle still reaches
        // the reader as a field.
        SafeParcelWriter.writeInt(parcel, 1, valueOne);
        SafeParcelWriter.writeInt(parcel, 2, valueTwo);
        SafeParcelWriter.writeFloat(parcel, 3, boxOne);
        SafeParcelWriter.writeFloat(parcel, 4, boxTwo);
        SafeParcelWriter.writeFloat(parcel, 5, boxThree);
        SafeParcelWriter.writeFloat(parcel, 6, boxFour);
        SafeParcelWriter.writeFloat(parcel, 7, angleOne);
        SafeParcelWriter.writeFloat(parcel, 8, angleTwo);
        // flags is passed on to each Landmark's writeToParcel; with writeNull false a null array
        // writes no field.
        SafeParcelWriter.writeTypedArray(parcel, 9, landmarks, flags, false);
        SafeParcelWriter.writeFloat(parcel, 10, probabilityOne);
        SafeParcelWriter.writeFloat(parcel, 11, probabilityTwo);
        SafeParcelWriter.writeFloat(parcel, 12, probabilityThree);
        SafeParcelWriter.writeTypedArray(parcel, 13, contours, flags, false);
        // Field 14 goes out after 13; the reader dispatches by id, so only the id matters, not the
        // position in the stream.
        SafeParcelWriter.writeFloat(parcel, 14, angleThree);
        SafeParcelWriter.writeFloat(parcel, 15, score);
        // Writes the total size into the header begun at the top, which the reader's
        // validateObjectHeader uses as the end.
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
