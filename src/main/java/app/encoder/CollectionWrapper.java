package app.encoder;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * The values of one key of a CollectionUtils multimap as a live collection. An emptied collection
 * leaves the backing map; a later one under the same key takes its place (refreshDelegate).
 */
public class CollectionWrapper extends AbstractCollection {
    public final CollectionUtils parent;
    public final Object key;
    public Collection delegate;

    public CollectionWrapper(CollectionUtils parent, Object key, Collection delegate) {
        this.parent = parent;
        this.key = key;
        this.delegate = delegate;
    }

    public final void refreshDelegate() {
        if (delegate.isEmpty()) {
            Collection current = (Collection) parent.backingMap.get(key);
            if (current != null) {
                delegate = current;
            }
        }
    }

    public final void onElementRemoved() {
        if (delegate.isEmpty()) {
            parent.backingMap.remove(key);
        }
    }

    @Override
    public Iterator iterator() {
        refreshDelegate();
        return new WrappedCollectionIterator(this);
    }

    @Override
    public int size() {
        refreshDelegate();
        return delegate.size();
    }

    @Override
    public boolean add(Object value) {
        refreshDelegate();
        boolean wasEmpty = delegate.isEmpty();
        boolean changed = delegate.add(value);
        if (changed) {
            parent.totalSize++;
            if (wasEmpty) {
                parent.backingMap.put(key, delegate);
            }
        }
        return changed;
    }
}
