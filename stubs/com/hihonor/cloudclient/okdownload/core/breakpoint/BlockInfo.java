/* Stand-in for the vendor fork of the okdownload library (not served): one downloaded range. */
package com.hihonor.cloudclient.okdownload.core.breakpoint;

public class BlockInfo {
    private final long currentOffset;

    public BlockInfo(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }
}
