/*
 * Adds lazily built, cached entrySet and values views to an AbstractMap. The entry view needs the
 * subclass to be a ListViewModel, because this is cast to that type when the view is first built.
 */
package app.encoder;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class MapBase extends AbstractMap {

    @CheckForNull
    public transient Set entrySetCache;

    @CheckForNull
    public transient Collection valuesCache;

    @Override
    public final Set entrySet() {
        Set set = this.entrySetCache;
        if (set == null) {
            // A subclass that is not a ListViewModel fails here with ClassCastException.
            set = new ImageDetectPickerHelper((ListViewModel) this);
            this.entrySetCache = set;
        }
        return set;
    }

    @Override
    public final Collection values() {
        Collection collection = this.valuesCache;
        if (collection == null) {
            collection = new ValuesView(this);
            this.valuesCache = collection;
        }
        return collection;
    }
}
