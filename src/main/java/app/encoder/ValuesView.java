package app.encoder;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * The values of a map, read through its entry set (so a map whose values() is this view can use
 * it); removing through the iterator removes the entry.
 */
public final class ValuesView extends AbstractCollection {
    public final Map map;

    public ValuesView(Map map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new IteratorBase(map.entrySet().iterator()) {
            @Override
            public Object transform(Object from) {
                return ((Map.Entry) from).getValue();
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public void clear() {
        map.clear();
    }
}
