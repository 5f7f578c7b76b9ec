/*
 * Enumerates result codes, each pairing a numeric code with a short message. Success is 200. Codes
 * 1 to 9 report channel, whitelist, calling-package and save failures, and the 7000-range values
 * report custom-status problems. The nested Companion turns a raw integer back into a constant by
 * scanning every value.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

public enum ResultCode {
    CustomStatusExtraJsonEmpty(7001, "extra json is empty"),
    CustomStatusExtraDataEmpty(7002, "extra data is empty"),
    CustomStatusUnknownError(7100, "un know error"),
    Success(200, "success"),
    ChannelInfoEmpty(1, "channel info is null"),
    DataTooLarge(2, "data too large"),
    CallingPackageEmpty(3, "calling package is null"),
    NoWhiteList(4, "no white list"),
    WhiteListIsEmpty(5, "white list is empty"),
    CallingPackageNotInWhite(6, "calling package not in white"),
    SaveFail(7, "data save fail"),
    ParamsPackageIsNull(8, "params package is null"),
    NotSystemApp(9, "not system app");

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Every constant has a distinct code, so fromCode can match at most one of them.
     */
    private final int code;
    @NotNull
    private final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Builds a new array in declaration order on each call, so a caller changing it affects no
     * other caller.
     */
    public static final ResultCode[] allValues() {
        return new ResultCode[]{CustomStatusExtraJsonEmpty, CustomStatusExtraDataEmpty, CustomStatusUnknownError, Success,
                ChannelInfoEmpty, DataTooLarge, CallingPackageEmpty, NoWhiteList, WhiteListIsEmpty,
                CallingPackageNotInWhite, SaveFail, ParamsPackageIsNull, NotSystemApp};
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getMessage() {
        return message;
    }

    @SourceDebugExtension("SMAP\nMMSResult.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MMSResult.kt\ncom/hihonor/updater/mms/MMSResult$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,58:1\n1#2:59\n*E\n")
    public static final class Companion {
        /**
         * Takes a marker argument that is ignored and only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        // Unknown codes fall back to CustomStatusUnknownError.
        @NotNull
        public final ResultCode fromCode(int code) {
            ResultCode[] values = ResultCode.values();
            // Linear scan over all constants: for example, fromCode(6) returns
            // CallingPackageNotInWhite, while fromCode(404) matches nothing and reaches the
            // fallback.
            for (ResultCode item : values) {
                if (item.getCode() == code) {
                    return item;
                }
            }
            return CustomStatusUnknownError;
        }
    }
}
