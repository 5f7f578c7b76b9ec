/*
 * Adapts AbstractList to subclasses that implement getSize, removeAt, add and set; size() and
 * remove(int) are final and only delegate, so overriding them is impossible.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

@SinceVersion(version = "1.1")
public abstract class AbstractMutableList<E> extends AbstractList<E> implements List<E>, MutableListMarker {
    @Override
    public abstract void add(int index, E element);

    public abstract int getSize();

    public abstract E removeAt(int index);

    @Override
    public abstract E set(int index, E element);

    @Override
    public final E remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
