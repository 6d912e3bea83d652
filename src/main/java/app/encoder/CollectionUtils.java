package app.encoder;

import java.util.Collection;
import java.util.Map;

/**
 * A multimap kept as a map from each key to the collection of its values (backingMap), with the
 * count of all values in totalSize. Its views (AbstractMultimap) read and change backingMap.
 */
public abstract class CollectionUtils extends AbstractMultimap {
    public final Map backingMap;
    public int totalSize;

    protected CollectionUtils(Map backingMap) {
        this.backingMap = backingMap;
        for (Object values : backingMap.values()) {
            totalSize += ((Collection) values).size();
        }
    }

    /** One value of the multimap was removed through a view. */
    public static void onRemove(CollectionUtils multimap) {
        multimap.totalSize--;
    }

    /** All values of one key were removed through a view. */
    public final void removeValues(Collection values) {
        totalSize -= values.size();
        values.clear();
    }
}
