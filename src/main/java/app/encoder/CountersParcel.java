/*
 * Carries four int counters and one long across a Parcel in the SafeParcel format. The constructor
 * fills final fields, writeToParcel emits them in a fixed order, and CREATOR rebuilds instances on
 * the reading side.
 */
package app.encoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CountersParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CountersParcel> CREATOR = new CountersParcelCreator();
    public final int valueFour;
    public final int valueOne;
    public final int valueThree;
    public final int valueTwo;
    public final long valueFive;

    public CountersParcel(int oneCounter, int twoCounter, int threeCounter, int fourCounter, long fiveValue) {
        this.valueOne = oneCounter;
        this.valueTwo = twoCounter;
        this.valueThree = threeCounter;
        this.valueFour = fourCounter;
        this.valueFive = fiveValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the start position that finishObjectHeader needs to close the
        // object, so every field write must sit between the two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        int oneCounter = this.valueOne;
        // Each header int is written directly before its value, so the two writes of a pair must
        // stay adjacent and in this order.
        parcel.writeInt(262145);
        parcel.writeInt(oneCounter);
        int twoCounter = this.valueTwo;
        parcel.writeInt(262146);
        parcel.writeInt(twoCounter);
        int threeCounter = this.valueThree;
        parcel.writeInt(262147);
        parcel.writeInt(threeCounter);
        int fourCounter = this.valueFour;
        parcel.writeInt(262148);
        parcel.writeInt(fourCounter);
        long fiveValue = this.valueFive;
        parcel.writeInt(524293);
        parcel.writeLong(fiveValue);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
