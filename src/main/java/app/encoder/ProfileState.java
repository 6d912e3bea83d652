/*
 * Presents the keys of a map whose values are collections as a live set over that map, with size,
 * membership and iteration read straight from it. Removing a key, through remove or through the
 * iterator, takes the entry out of the map and then hands its value collection to the multimap's
 * removeValues.
 */
package app.encoder;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The key set of a CollectionUtils multimap: removing a key removes all its values.
 */
public final class ProfileState extends AbstractSet {
    public final CollectionUtils multimap;
    public final Map map;

    public ProfileState(CollectionUtils multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        final Iterator entries = map.entrySet().iterator();
        return new Iterator() {
            Map.Entry current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                current = (Map.Entry) entries.next();
                return current.getKey();
            }

            @Override
            public void remove() {
                // The value is read before entries.remove() drops the entry; current is set only
                // in next, so remove needs a preceding next.
                Collection values = (Collection) current.getValue();
                entries.remove();
                multimap.removeValues(values);
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        Collection values = (Collection) map.remove(key);
        // An absent key gives null, so false is returned and the multimap is not called.
        if (values == null) {
            return false;
        }
        multimap.removeValues(values);
        return true;
    }
}
