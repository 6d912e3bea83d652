/*
 * Passes the given iterator to IteratorBase and adds no behaviour of its own.
 */
package app.encoder;

import java.util.Iterator;

public final class IteratorWrapper extends IteratorBase {
    public IteratorWrapper(Iterator it) {
        super(it);
    }
}
