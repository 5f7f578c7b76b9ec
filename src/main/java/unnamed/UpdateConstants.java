/*
 * Shared key strings, a timeout, and numeric result and status codes; INVALID_VALUE and
 * STATUS_INVALID both equal -1.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface UpdateConstants {
    String UPDATE_TYPE_KEY = "update_type";
    String JOB_ID_KEY = "jobId";
    int INVALID_VALUE = -1;
    String PROCESS_START_TYPE_KEY = "processStartType";
    /**
     * In milliseconds, so 3000 is three seconds.
     */
    long TIMEOUT_MS = 3000L;

    int RESULT_CODE_100 = 100;
    int RESULT_CODE_1001 = 1001;
    int RESULT_CODE_1002 = 1002;
    int RESULT_CODE_1003 = 1003;
    int RESULT_CODE_1005 = 1005;
    int RESULT_CODE_1006 = 1006;
    int RESULT_CODE_1008 = 1008;
    int RESULT_CODE_1009 = 1009;
    int RESULT_CODE_1010 = 1010;

    int STATUS_INVALID = -1;
    int STATUS_101 = 101;
    int STATUS_102 = 102;
    int STATUS_103 = 103;
    int STATUS_105 = 105;
    int STATUS_106 = 106;
    int STATUS_108 = 108;
    int STATUS_109 = 109;
    int STATUS_110 = 110;
    int STATUS_121 = 121;
    int STATUS_131 = 131;

    /**
     * Source retention: the compiler discards this marker, so it is absent from class files and
     * from reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface UpdateMarker {
    }
}
