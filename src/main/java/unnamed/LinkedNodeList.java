/*
 * Head node of a circular node list that is also its own list state. It is always active, returns
 * itself as the owner, and can print its entries for debugging.
 */
package unnamed;

public final class LinkedNodeList extends ListHeadNode implements ListState {
    @Override
    @NonNullValue
    public LinkedNodeList getSelf() {
        return this;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    @NonNullValue
    public String toString() {
        return super.toString();
    }

    /**
     * Builds "List{str}[e1, e2]": each NodeEntry's toString in link order, with other node types
     * skipped. With no entries the result is "List{str}[]".
     */
    @NonNullValue
    public final String toDebugString(@NonNullValue String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("List{");
        sb.append(str);
        sb.append("}[");
        ListNode node = (ListNode) getNext();
        boolean z = true;
        // Walk the nodes until the head is reached again, listing each entry.
        while (!Intrinsics.areEqual(node, this)) {
            if (node instanceof NodeEntry) {
                NodeEntry entry = (NodeEntry) node;
                // z stays true until the first entry is written, so no separator comes before it.
                if (z) {
                    z = false;
                } else {
                    sb.append(", ");
                }
                sb.append(entry);
            }
            node = node.getNextNode();
        }
        sb.append("]");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
        return sb2;
    }
}
