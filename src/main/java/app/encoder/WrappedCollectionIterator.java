/*
 * Iterates the delegate collection of a CollectionWrapper while guarding against that delegate
 * being swapped out. It records the delegate at construction. hasNext and next refresh the owner
 * and compare first, while remove forwards to the inner iterator and then notifies the owner and
 * its parent.
 */
package app.encoder;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class WrappedCollectionIterator implements Iterator {
    public final Iterator iterator;
    public final CollectionWrapper owner;
    public final Collection collection;

    public WrappedCollectionIterator(CollectionWrapper abstractWrapperCollection) {
        this.owner = abstractWrapperCollection;
        this.collection = abstractWrapperCollection.delegate;
        // A List delegate gets a listIterator; any other collection gets a plain iterator.
        this.iterator = abstractWrapperCollection.delegate instanceof List ? ((List) abstractWrapperCollection.delegate).listIterator() : abstractWrapperCollection.delegate.iterator();
    }

    public WrappedCollectionIterator(CollectionWrapper abstractWrapperCollection, Iterator it) {
        this.owner = abstractWrapperCollection;
        this.collection = abstractWrapperCollection.delegate;
        this.iterator = it;
    }

    // Fails if the owner's backing collection was replaced since this iterator was created.
    public final void checkForComodification() {
        // refreshDelegate runs first, so the comparison sees whatever delegate it leaves in place.
        this.owner.refreshDelegate();
        // This is an identity comparison: replacing the delegate with an equal but different
        // collection still throws.
        if (this.owner.delegate != this.collection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkForComodification();
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        checkForComodification();
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        // The inner remove runs first, so if it throws, neither notification happens.
        this.iterator.remove();
        CollectionUtils.onRemove(this.owner.parent);
        this.owner.onElementRemoved();
    }
}
