package unnamed;

import java.util.List;

/**
 * Event records are keyed by package name and type, with time-range queries in two variants.
 */
public interface UpdateRecordDao {
    boolean insertRecord(@qf0 EventRecord eventRecord);

    @qf0
    List<EventRecord> queryRecords(@qf0 String pkgName, @qf0 String type, long startTime, long endTime);

    @qf0
    List<EventRecord> queryRecordsLegacy(@qf0 String pkgName, @qf0 String type, long startTime, long endTime);

    boolean isRecordPresent(@qf0 String pkgName, @qf0 String type);

    boolean isTimeValid(long startTime);

    boolean isReady();
}
