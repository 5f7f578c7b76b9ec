/* Stand-in for the vendor fork of the okdownload library (not served): one downloaded range. */
package com.hihonor.cloudclient.okdownload.core.breakpoint;

public class BlockInfo {
    private final long startOffset;
    private final long currentOffset;

    public BlockInfo(long startOffset, long currentOffset) {
        this.startOffset = startOffset;
        this.currentOffset = currentOffset;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }
}
