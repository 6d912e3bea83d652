package app.client.internal;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

/**
 * Value object identified by a single key string.
 */
public class ClientKey implements Api.ApiOptions.Optional {
    /**
     * Shared instance whose key is null.
     */
    public static final ClientKey EMPTY = new ClientKey(null);
    public final String key;

    /**
     * Compares two ClientKey objects for equality based on their key string.
     *
     * @param obj other object to compare
     * @return true if {@code obj} is a ClientKey with the same key
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientKey)) {
            return false;
        }
        ClientKey other = (ClientKey) obj;
        // Only key is compared; the class of obj must be ClientKey or a subclass.
        return Objects.equal(this.key, other.key);
    }

    /**
     * Returns a hash code for this ClientKey based on its key string.
     *
     * @return hash code value
     */
    @Override
    public final int hashCode() {
        // The hash depends on key alone, so it agrees with equals. A null key hashes to 31.
        return Arrays.hashCode(new Object[]{this.key});
    }

    public ClientKey(String str) {
        this.key = str;
    }
}
