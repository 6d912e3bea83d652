/*
 * Parcelable configuration carrying a telemetry payload, two flags, a count and two int arrays,
 * with a hand-written safe-parcel writer. writeToParcel emits fields 1 to 6 in id order between an
 * object header and its finishing size.
 */
package app.client.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ServiceConfig extends AbstractSafeParcelable {
	
	public static final Parcelable.Creator<ServiceConfig> CREATOR = new ServiceConfigCreator();
	public final RootTelemetryConfiguration payload;
	public final boolean enabled;
	public final boolean visible;
	public final int[] ids;
	public final int count;
	public final int[] extraIds;
	
	public ServiceConfig(RootTelemetryConfiguration payload, boolean enabled, boolean visible, int[] ids, int count, int[] extraIds) {
		this.payload = payload;
		this.enabled = enabled;
		this.visible = visible;
		this.ids = ids;
		this.count = count;
		this.extraIds = extraIds;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int header = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 1, payload, flags, false);
		boolean enabledFlag = enabled;
		// Fixed-size field header: (4 << 16) | field id
		dest.writeInt(262146);
		dest.writeInt(enabledFlag ? 1 : 0);
		boolean visibleFlag = visible;
		// Same header form as field 2: 262147 is (4 << 16) | 3 for visible, and 262149 below is (4
		// << 16) | 5 for count.
		dest.writeInt(262147);
		dest.writeInt(visibleFlag ? 1 : 0);
		int[] idArray = ids;
		// A null array is left out entirely, so the parcel then has no field 4 entry; field 6
		// below is handled the same way.
		if ((idArray != null)) {
			SafeParcelWriter.writeIntArray(dest, 4, idArray, false);
		}
		int count = this.count;
		dest.writeInt(262149);
		dest.writeInt(count);
		int[] extraIdArray = extraIds;
		if ((extraIdArray != null)) {
			SafeParcelWriter.writeIntArray(dest, 6, extraIdArray, false);
		}
		// Back-patches the object's size into the header reserved at the start, so readers know
		// where this object ends.
		SafeParcelWriter.finishObjectHeader(dest, header);
	}
}
