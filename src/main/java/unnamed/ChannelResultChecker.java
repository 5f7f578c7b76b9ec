package unnamed;

/**
 * Whether the channel service's answer ends the delivery of an entry: success and the known
 * refusals do; an unknown error is tried again.
 */
public final class ChannelResultChecker {
    public static final ChannelResultChecker INSTANCE = new ChannelResultChecker();

    private ChannelResultChecker() {
    }

    public boolean isFinalResult(Integer code) {
        if (code == null) {
            return false;
        }
        return code == ResultCode.Success.getCode() || (code >= 1 && code <= 9);
    }
}
