/*
 * Sends the face detector's options across a Parcel in the SafeParcel format: writeToParcel writes
 * an object header, then each value under its field id, and then fills in the header's size, so a
 * reader can find the end and skip ids it does not know.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The face detector's options as a parcel: four int modes (fields 1 to 4), a flag (5) and a
 * scale (6), read back by OptionsParcelCreator.
 */
public final class OptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<OptionsParcel> CREATOR = new OptionsParcelCreator();
    public final int valueOne;
    public final int valueTwo;
    public final int valueThree;
    public final int valueFour;
    public final boolean flag;
    public final float scale;

    public OptionsParcel(int valueOne, int valueTwo, int valueThree, int valueFour, boolean flag, float scale) {
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.flag = flag;
        this.scale = scale;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Every value is a primitive written whatever it is, so all six fields are always present
        // in the parcel.
        SafeParcelWriter.writeInt(parcel, 1, valueOne);
        SafeParcelWriter.writeInt(parcel, 2, valueTwo);
        SafeParcelWriter.writeInt(parcel, 3, valueThree);
        SafeParcelWriter.writeInt(parcel, 4, valueFour);
        SafeParcelWriter.writeBoolean(parcel, 5, flag);
        SafeParcelWriter.writeFloat(parcel, 6, scale);
        // Writes the byte count since the header began back into that header.
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
