/*
 * Gives a Multimap implementation cached, lazily built views over the subclass's backingMap.
 * keySet builds a ProfileState view and asMap builds a ListViewModel view, each built once and
 * reused. equals, hashCode and toString all go through the asMap view, so two multimaps compare
 * equal exactly when their map views do. Subclasses must be CollectionUtils instances, because
 * both view builders cast this to that type.
 */
package app.encoder;

import com.google.common.collect.Multimap;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractMultimap implements Multimap {

    /**
     * Transient, so it is not serialized; after deserialization keySet rebuilds the view on first
     * call.
     */
    @CheckForNull
    public transient Set entriesCache;

    @CheckForNull
    public transient Map asMapCache;

    @Override
    public final Set keySet() {
        // The view is created on the first call only; later calls return the same object.
        Set set = this.entriesCache;
        if (set == null) {
            set = new ProfileState((CollectionUtils) this, ((CollectionUtils) this).backingMap);
            this.entriesCache = set;
        }
        return set;
    }

    @Override
    public final Map asMap() {
        Map map = this.asMapCache;
        if (map == null) {
            map = new ListViewModel((CollectionUtils) this, ((CollectionUtils) this).backingMap);
            this.asMapCache = map;
        }
        return map;
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Multimap) {
            // Any Multimap can be compared, not only subclasses of this class, since the
            // comparison uses the public asMap view.
            return asMap().equals(((Multimap) object).asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing the same view that equals compares keeps equal multimaps at equal hash codes.
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return ((ListViewModel) asMap()).delegateMap.toString();
    }
    }
