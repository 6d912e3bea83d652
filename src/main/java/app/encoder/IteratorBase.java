package app.encoder;

import java.util.Iterator;

/**
 * Walks a backing iterator, handing each element through transform (the element itself unless a
 * subclass maps it); remove goes to the backing iterator.
 */
public class IteratorBase implements Iterator {
    public final Iterator backingIterator;

    public IteratorBase(Iterator backingIterator) {
        this.backingIterator = backingIterator;
    }

    public Object transform(Object from) {
        return from;
    }

    @Override
    public boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public Object next() {
        return transform(backingIterator.next());
    }

    @Override
    public void remove() {
        backingIterator.remove();
    }
}
