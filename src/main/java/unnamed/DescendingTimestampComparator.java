/*
 * Comparator that orders EventRecords by timestamp, newest first. AccessControlReporter uses it to
 * pick the latest records for a report.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;

import java.util.Comparator;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareByDescending$1\n+ 2 AccessControlReporter.kt\ncom/hihonor/updater/provider/AccessControlReporter\n*L\n1#1,328:1\n44#2:329\n*E\n")
public final class DescendingTimestampComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // The arguments are swapped to get descending order. For a=100 and b=200,
        // compareValues(200, 100) is positive, so the record at 200 sorts first. Inputs that are
        // not EventRecord throw ClassCastException.
        return ComparisonsKt.compareValues(((EventRecord) b).getTimestampMillis(), ((EventRecord) a).getTimestampMillis());
    }

}
