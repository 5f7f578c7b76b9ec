/*
 * Declares the storage contract for EventRecord entries keyed by package name and type, including
 * start-to-end time-range queries; implementations decide how records, time validity and readiness
 * behave.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface UpdateRecordDao {
    boolean insertRecord(@NotNull EventRecord eventRecord);

    @NotNull
    List<EventRecord> queryRecords(@NotNull String pkgName, @NotNull String type, long startTime, long endTime);

    @NotNull
    List<EventRecord> queryRecordsLegacy(@NotNull String pkgName, @NotNull String type, long startTime, long endTime);

    boolean isRecordPresent(@NotNull String pkgName, @NotNull String type);

    boolean isTimeValid(long startTime);

    boolean isReady();
}
