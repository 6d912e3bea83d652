/*
 * Pairs a name with a version and writes them into a Parcel in the safe-parcel layout as fields 1
 * to 3. The long version takes priority, and -1 marks it unset: getVersion then falls back to the
 * deprecated legacyVersion int. The two-argument constructor sets that int to -1. Equality,
 * hashing, toString and parcel field 3 all use the value getVersion returns, not the raw field.
 */
package app.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public class Feature extends AbstractSafeParcelable {
   public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();
   public final String name;
   @Deprecated
   public final int legacyVersion;
   public final long version;

   @Override
   public final boolean equals(Object object) {
      if (object instanceof Feature) {
         Feature other = (Feature)object;
         String ownName = this.name;
         // Names match when both are null or both are equal, and versions are compared after the
         // -1 fallback. For example, new Feature("a", 5L) and new Feature("a", 5, -1L) are equal,
         // because getVersion returns 5 for both.
         if ((ownName != null && ownName.equals(other.name) || this.name == null && other.name == null) && this.getVersion() == other.getVersion()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.name, this.getVersion()});
   }

   @Override
   public final String toString() {
      Objects.ToStringHelper helper = Objects.toStringHelper(this);
      helper.add("name", this.name);
      helper.add("version", this.getVersion());
      return helper.toString();
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The returned position lets finishObjectHeader at the end back-fill the object's total
      // length, so every field write has to happen between the two calls.
      int header = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeString(dest, 1, this.name, false);
      int legacy = this.legacyVersion;
      // field 2, 4-byte int
      dest.writeInt(262146);
      dest.writeInt(legacy);
      // Field 3 carries the value getVersion returns, so a Feature whose version is -1 sends its
      // legacy int here as well as in field 2.
      long currentVersion = this.getVersion();
      // field 3, 8-byte long
      dest.writeInt(524291);
      dest.writeLong(currentVersion);
      SafeParcelWriter.finishObjectHeader(dest, header);
   }
   public Feature(String name, int legacyVersion, long version) {
      this.name = name;
      this.legacyVersion = legacyVersion;
      this.version = version;
   }
   public Feature(String name, long version) {
      this.name = name;
      this.version = version;
      this.legacyVersion = -1;
   }

   // a version of -1 means only the legacy int version is known
   public long getVersion() {
      long current = this.version;
      return current == -1L ? this.legacyVersion : current;
   }
}
