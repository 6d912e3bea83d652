/*
 * Carries three ints, two booleans and a float across a Parcel in the SafeParcel format. The
 * fields are public and mutable, and writeToParcel reads them at call time, so whatever they hold
 * when writing starts is what gets sent; CREATOR handles the reading side.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ScaledFlagsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScaledFlagsParcel> CREATOR = new FlagsParcelCreator();
    public int valueOne;
    public int valueThree;
    public int valueTwo;
    public boolean flagOne;
    public boolean flagTwo;
    public float scale;

    public ScaledFlagsParcel(int valueOne, int valueTwo, int valueThree, boolean flagOne, boolean flagTwo, float scale) {
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.scale = scale;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // All six header-and-value pairs must be written between beginObjectHeader and
        // finishObjectHeader, which closes the object at headerPosition.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        int i = this.valueOne;
        parcel.writeInt(262146);
        parcel.writeInt(i);
        int i2 = this.valueTwo;
        parcel.writeInt(262147);
        parcel.writeInt(i2);
        int i3 = this.valueThree;
        parcel.writeInt(262148);
        parcel.writeInt(i3);
        // The variable i3 is reused here: each boolean becomes 1 or 0 and is written as an int.
        i3 = this.flagOne ? 1 : 0;
        parcel.writeInt(262149);
        parcel.writeInt(i3);
        i3 = this.flagTwo ? 1 : 0;
        parcel.writeInt(262150);
        parcel.writeInt(i3);
        float scale = this.scale;
        parcel.writeInt(262151);
        parcel.writeFloat(scale);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
