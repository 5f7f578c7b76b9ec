/*
 * Stand-in for the vendor fork of the okdownload library (not served): the breakpoint store.
 * Ids and files are kept per URL for the process; every instance shares them.
 */
package com.hihonor.cloudclient.okdownload.core.sqlite;

import android.content.Context;

import com.hihonor.cloudclient.okdownload.core.breakpoint.BreakpointInfo;
import com.hihonor.cloudclient.okdownload.core.breakpoint.BreakpointStore;
import com.hihonor.cloudclient.okdownload.core.cause.EndCause;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BreakpointStoreOnSQLite implements BreakpointStore {
    private static final Map<String, Integer> IDS = new ConcurrentHashMap<>();
    private static final Map<Integer, BreakpointInfo> INFOS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public BreakpointStoreOnSQLite(Context context) {
    }

    @Override
    public int getIDbyUrl(String url) {
        Integer id = url == null ? null : IDS.get(url);
        return id == null ? -1 : id;
    }

    /** The id of the URL, made on first use. */
    public int findOrCreateId(String url) {
        return IDS.computeIfAbsent(url, u -> NEXT_ID.getAndIncrement());
    }

    @Override
    public BreakpointInfo get(int id) {
        return INFOS.get(id);
    }

    public void put(BreakpointInfo info) {
        INFOS.put(info.getId(), info);
    }

    /** A finished task keeps its file; any other end keeps it too, so a restart resumes. */
    public void onTaskEnd(int id, EndCause cause, Exception realCause) {
    }

    /** The task's record is forgotten; its file stays where it is. */
    public void markFileClear(int id) {
        BreakpointInfo info = INFOS.remove(id);
        if (info != null) {
            IDS.remove(info.getUrl());
        }
    }
}
