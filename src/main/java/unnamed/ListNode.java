/*
 * Base node for a doubly linked list whose links are changed through atomic field updaters, so
 * several threads can link and unlink nodes without locks. markRemoved marks a node by swapping
 * its next link from null to the value of mg.a(); after that, getNextValid reports no successor
 * and initNext can no longer succeed. Subclasses decide through isRemoved which nodes the backward
 * and forward walks skip, and remove joins the nearest live neighbours around this node.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ListNode<N extends ListNode<N>> {

    /**
     * The updaters find the fields by name, so renaming _next or _prev breaks class
     * initialisation.
     */
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_prev");
    @qf0
    private volatile Object _next = null;
    @qf0
    private volatile Object _prev;

    public ListNode(@gg0 N n) {
        this._prev = n;
    }

    // Static accessor for the raw next reference, which may be the closed marker
    public static final Object nextRawOf(ListNode node) {
        return node.nextRaw();
    }

    public abstract boolean isRemoved();

    public final Object nextRaw() {
        return _next;
    }

    /**
     * Succeeds only while next is still null, so a node gets its successor once and never after
     * markRemoved.
     */
    public final boolean initNext(@qf0 N n) {
        return NEXT_UPDATER.compareAndSet(this, null, n);
    }

    public final void clearPrev() {
        PREV_UPDATER.lazySet(this, null);
    }

    public final N findActivePrev() {
        ListNode prev = getPrev();
        while (prev != null && prev.isRemoved()) {
            prev = (ListNode) prev._prev;
        }
        return (N) prev;
    }

    /**
     * Walks forward past every node whose isRemoved is true and returns the first node for which
     * it is false.
     */
    public final N findNextActive() {
        ListNode nextValid = getNextValid();
        e30.m((Object) nextValid);
        while (nextValid.isRemoved()) {
            nextValid = nextValid.getNextValid();
            e30.m((Object) nextValid);
        }
        return (N) nextValid;
    }

    @gg0
    public final N getNextValid() {
        Object obj = nextRawOf(this);
        if (obj == mg.a()) {
            return null;
        }
        return (N) obj;
    }

    @gg0
    public final N getPrev() {
        return (N) _prev;
    }

    public final boolean isTail() {
        return getNextValid() == null;
    }

    public final boolean markRemoved() {
        return NEXT_UPDATER.compareAndSet(this, null, mg.a());
    }

    @gg0
    public final N nextOrOnRemoved(@qf0 uu onRemoved) {
        Object nextRaw = nextRawOf(this);
        if (nextRaw == mg.a()) {
            onRemoved.invoke();
            throw new w70();
        }
        return (N) nextRaw;
    }

    public final void remove() {
        ListNode findNextActive;
        ListNode findActivePrev;
        // Repeats while either chosen neighbour has been removed in the meantime, so the links
        // written last join two live nodes.
        do {
            findActivePrev = findActivePrev();
            findNextActive = findNextActive();
            findNextActive._prev = findActivePrev;
            if (findActivePrev != null) {
                findActivePrev._next = findNextActive;
            }
        } while (findNextActive.isRemoved() || (findActivePrev != null && findActivePrev.isRemoved()));
    }
}
