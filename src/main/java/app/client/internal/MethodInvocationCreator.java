/*
 * Rebuilds a MethodInvocation from a safe-parcel encoded Parcel by reading field headers until the
 * object's end offset. It maps field ids 1 to 9 onto five ints, two longs and two strings. Unknown
 * ids are skipped, so a writer with extra fields still parses, and ensureAtEnd confirms the reader
 * stopped exactly at the end.
 */
package app.client.internal;

import com.google.android.gms.common.internal.MethodInvocation;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MethodInvocationCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int firstInt = 0;
		int thirdInt = 0;
		int secondInt = 0;
		long firstLong = 0;
		long secondLong = 0;
		int fourthInt = 0;
		// Field 9 defaults to -1, not 0, when it is absent from the parcel.
		int fifthInt = -1;
		String firstString = null;
		String secondString = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The low 16 bits of the header hold the field id
			switch ((char) readInt) {
				case 1:
					firstInt = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 2:
					secondInt = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 3:
					thirdInt = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 4:
					firstLong = SafeParcelReader.readLong(parcel, readInt);
					break;
				case 5:
					secondLong = SafeParcelReader.readLong(parcel, readInt);
					break;
				case 6:
					firstString = SafeParcelReader.createString(parcel, readInt);
					break;
				case 7:
					secondString = SafeParcelReader.createString(parcel, readInt);
					break;
				// '\b' and '\t' are chars 8 and 9, so these cases are field ids 8 and 9.
				case '\b':
					fourthInt = SafeParcelReader.readInt(parcel, readInt);
					break;
				case '\t':
					fifthInt = SafeParcelReader.readInt(parcel, readInt);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, readInt);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// Values are passed in field-id order 1 through 9, and any field missing from the parcel
		// keeps its default from above.
		return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
	}

	@Override
	public final Object[] newArray(int i) {
		return new MethodInvocation[i];
	}
}
