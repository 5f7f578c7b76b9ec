/*
 * Pairs numeric reason codes 4301 to 4305 with reason strings in the same order, for example 4302
 * with the restart-download reason.
 */
package unnamed;

public interface ReasonCodes {
    int userActionCode = 4301;
    int restartDownloadCode = 4302;
    int appInfoChangedCode = 4303;
    int downloadInfoExpiredCode = 4304;
    int appNotEnabledCode = 4305;


    String userActionReason = "user action";
    String restartDownloadReason = "code restart download";
    String appInfoChangedReason = "app info changed";
    String downloadInfoExpiredReason = "download info expired";
    String appNotEnabledReason = "app is not enable";
}
