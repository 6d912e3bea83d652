package app.client.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.transition.CanvasUtils;

public final class PhotosUploadPage implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = CanvasUtils.w2(parcel);
		int firstInt = 0;
		int thirdInt = 0;
		int secondInt = 0;
		long firstLong = 0;
		long secondLong = 0;
		int fourthInt = 0;
		// Field 9 defaults to -1 rather than 0 when it is absent.
		int fifthInt = -1;
		String firstString = null;
		String secondString = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The low 16 bits of the header hold the field id
			switch ((char) readInt) {
				case 1:
					firstInt = CanvasUtils.Q1(parcel, readInt);
					break;
				case 2:
					secondInt = CanvasUtils.Q1(parcel, readInt);
					break;
				case 3:
					thirdInt = CanvasUtils.Q1(parcel, readInt);
					break;
				// Ids 4 and 5 hold longs, and ids 6 and 7 hold strings.
				case 4:
					firstLong = CanvasUtils.R1(parcel, readInt);
					break;
				case 5:
					secondLong = CanvasUtils.R1(parcel, readInt);
					break;
				case 6:
					firstString = CanvasUtils.q0(parcel, readInt);
					break;
				case 7:
					secondString = CanvasUtils.q0(parcel, readInt);
					break;
				// '\b' and '\t' are ids 8 and 9.
				case '\b':
					fourthInt = CanvasUtils.Q1(parcel, readInt);
					break;
				case '\t':
					fifthInt = CanvasUtils.Q1(parcel, readInt);
					break;
				// Ids outside 1 to 9 go to i2 and are not stored.
				default:
					CanvasUtils.i2(parcel, readInt);
					break;
			}
		}
		CanvasUtils.E0(parcel, end);
		// The argument order here differs from the field id order, so it has to be matched to the
		// RecordEntry parameters.
		return new RecordEntry(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
	}

	@Override
	public final Object[] newArray(int i) {
		return new RecordEntry[i];
	}
}
