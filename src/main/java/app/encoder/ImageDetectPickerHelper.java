/*
 * Gives a ListViewModel its entry set: iteration and lookups go straight to the view's
 * delegateMap, and each removal also takes the key's values out of the owning multimap so its
 * value count stays right.
 */
package app.encoder;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The entry set of a ListViewModel: each key with the collection of its values.
 */
public final class ImageDetectPickerHelper extends AbstractSet {
    public final ListViewModel asMap;

    public ImageDetectPickerHelper(ListViewModel asMap) {
        this.asMap = asMap;
    }

    @Override
    public Iterator iterator() {
        final Iterator entries = asMap.delegateMap.entrySet().iterator();
        return new IteratorBase(entries) {
            Map.Entry current;

            @Override
            public Object transform(Object from) {
                // Key and value are captured at next, so the returned entry keeps them even if the
                // map changes later; setValue is refused.
                current = (Map.Entry) from;
                final Object key = current.getKey();
                final Object value = current.getValue();
                return new ImagePickerViewModel() {
                    @Override
                    public Object getKey() {
                        return key;
                    }

                    @Override
                    public Object getValue() {
                        return value;
                    }

                    @Override
                    public Object setValue(Object newValue) {
                        throw new UnsupportedOperationException();
                    }
                };
            }

            @Override
            public void remove() {
                // The value collection is read before super.remove drops the entry from
                // delegateMap; removeValues then subtracts its size and clears it, so removing a
                // key with 3 of 5 values leaves totalSize at 2, and any wrapper still holding that
                // collection sees it empty.
                Collection values = (Collection) current.getValue();
                super.remove();
                asMap.multimap.removeValues(values);
            }
        };
    }

    @Override
    public int size() {
        // Counts keys, not values.
        return asMap.size();
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Object values = asMap.delegateMap.get(entry.getKey());
        // An entry matches only if its value equals the stored collection; a key with no
        // collection never matches.
        return values != null && values.equals(entry.getValue());
    }

    @Override
    public boolean remove(Object o) {
        if (!contains(o)) {
            return false;
        }
        asMap.remove(((Map.Entry) o).getKey());
        return true;
    }
}
