/*
 * Sentinel head of a circular linked node list: it has no previous node, can never be removed, and
 * is where traversals stop after going once around.
 */
package unnamed;

/**
 * 仅包含结点指针的虚拟节点，是链表中的特殊节点，没有前驱节点
 */
public class LinkedListHead extends LinkedListNode {
    @NotNull
    public final Void throwHeadRemoval() {
        throw new IllegalStateException("head cannot be removed".toString());
    }

    @Override
    public boolean isRemoved() {
        return false;
    }

    @Override
    @Nullable
    public LinkedListNode getPrevious() {
        return (LinkedListNode)null;
    }

    @Override
    public boolean remove() {
        // Always throws, so the cast is never reached.
        return (Boolean) (Object) this.throwHeadRemoval();
    }

    public final boolean isHead() {
        // True when the head's next pointer is the head itself, meaning no other node is linked.
        return this.getNextNode() == (LinkedListNode)this;
    }

    public final void clearNodes() {
        // 重新串联各结点的前后指针，最后把尾结点接回头结点
        LinkedListNode node = (LinkedListNode) this.getNextNode();
        LinkedListNode prev = this;
        LinkedListNode next;
        // Calls link on each node with the node visited before it and its current next. For
        // head→A→B→head this calls A.link(head,B), then B.link(A,head), then head.link(B,A).
        for (; !Intrinsics.areEqual(node, this); node = next) {
            next = node.getNext();
            node.link(prev, next);
            prev = node;
        }
        this.link(prev, (LinkedListNode) this.getNextNode());
    }

    public final <T extends LinkedListNode> void forEach(Function1<? super T, UnitValue> block) {
        for (LinkedListNode node = (LinkedListNode) this.getNextNode(); !Intrinsics.areEqual(node, this); node = node.getNext()) {
            Intrinsics.reifiedOperationMarker(3, "T");
            if (node instanceof LinkedListNode) {
                ((Function1) block).invoke(node);
            }
        }

    }
}
