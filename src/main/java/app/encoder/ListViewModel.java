package app.encoder;

import java.util.Collection;
import java.util.Map;

/**
 * The asMap view of a CollectionUtils multimap: each key to the collection of its values, read
 * from delegateMap; removing a key removes its values from the multimap.
 */
public final class ListViewModel extends MapBase {
    public final CollectionUtils multimap;
    public final Map delegateMap;

    public ListViewModel(CollectionUtils multimap, Map delegateMap) {
        this.multimap = multimap;
        this.delegateMap = delegateMap;
    }

    @Override
    public int size() {
        return delegateMap.size();
    }

    @Override
    public boolean containsKey(Object key) {
        return delegateMap.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return delegateMap.get(key);
    }

    @Override
    public Object remove(Object key) {
        Collection values = (Collection) delegateMap.remove(key);
        if (values == null) {
            return null;
        }
        Collection removed = new java.util.ArrayList(values);
        multimap.removeValues(values);
        return removed;
    }
}
