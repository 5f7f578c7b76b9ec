/*
 * Lists the outcomes of an attempt to start an app market service, each pairing a numeric code
 * with a message. Codes run from 0 to 7 in declaration order, and 0 is the only success.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum AppMarketStatus {

    Success(0, "success"),

    TimeNotInRange(1, "The current time is not within the range"),

    AppMarketNotInstalled(2, "app market not installed"),

    NotSupportStartAppMarketService(3, "not support start app market service "),

    TimeIntervalLimit(4, "time interval limit"),

    StartServiceCatchError(5, "startAppMarketService() error "),

    StartServiceFailed(6, "start app market service failed"),

    StartServiceConfigDisabled(7, "start service config disabled"),

    ;

    private final int code;

    @NotNull
    private final String message;

    /**
     * Builds a new array on each call, in declaration order, so callers may change it without
     * affecting other callers.
     */
    public static final AppMarketStatus[] allValues() {
        return new AppMarketStatus[]{Success, TimeNotInRange, AppMarketNotInstalled, NotSupportStartAppMarketService,
                TimeIntervalLimit, StartServiceCatchError, StartServiceFailed, StartServiceConfigDisabled};
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    AppMarketStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
