/*
 * Provides fixed-capacity object pools that hand instances back in last-in, first-out order.
 * SimplePool keeps released objects in an array used as a stack; SynchronizedPool wraps acquire
 * and release in a private lock for use from several threads.
 */
package unnamed;

public class ObjectPool {
    public static class SimplePool<T> implements Pool<T> {
        public final Object[] elements;

        /**
         * Number of pooled objects: slots 0 to size-1 hold them and the remaining slots are null.
         */
        public int size;

        public SimplePool(int size) {
            if (size <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            elements = new Object[size];
        }

        @Override
        public T acquire() {
            // Pops the most recent release: after releasing a and then b, acquire returns b, then
            // a, then null.
            if (size > 0) {
                final int lastPos = size - 1;
                final Object instance = elements[lastPos];
                elements[lastPos] = null;
                size--;
                return (T) instance;
            }
            return null;
        }

        @Override
        public boolean release(T instance) {
            // The duplicate check compares by identity across the stack, so releasing the same
            // object twice throws, while an equal but distinct object is accepted.
            if (contains(instance)) {
                throw new IllegalStateException("Already in the pool!");
            }
            // When the array is full the instance is not stored and false is returned.
            if (size < elements.length) {
                elements[size] = instance;
                size++;
                return true;
            }
            return false;
        }

        public final boolean contains(T instance) {
            for (int i = 0; i < size; i++) {
                if (elements[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {
        public final Object lock = new Object();

        public SynchronizedPool(int size) {
            super(size);
        }

        @Override
        public T acquire() {
            // Only acquire and release take the lock; the contains method inherited from
            // SimplePool does not.
            synchronized (lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T element) {
            synchronized (lock) {
                return super.release(element);
            }
        }
    }

    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }
}
