/* Stand-in for the vendor fork of the okdownload library (not served): why a task ended. */
package com.hihonor.cloudclient.okdownload.core.cause;

public enum EndCause {
    COMPLETED, ERROR, CANCELED, FILE_BUSY, SAME_TASK_BUSY, PRE_ALLOCATE_FAILED, TOKEN_ERR, SIGNATURE_ERR, URL_UNAVAILABLE
}
