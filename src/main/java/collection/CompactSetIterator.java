package collection;

import androidx.collection.ArraySet;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an ArraySet by index, in its storage order, without the set's own iterator objects.
 */
public final class CompactSetIterator<E> implements Iterator<E> {
    private final ArraySet<E> set;
    private int index;

    public CompactSetIterator(ArraySet<E> set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        return index < set.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return set.valueAt(index++);
    }
}
