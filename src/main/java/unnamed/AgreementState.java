package unnamed;

/**
 * Whether the user agreement is signed, as download code asks it, and the last choice the
 * user made on a download dialog.
 */
public final class AgreementState {
    private static final AgreementState INSTANCE = new AgreementState();

    private volatile int state;

    private AgreementState() {
    }

    public static AgreementState getInstance() {
        return INSTANCE;
    }

    public boolean isAgreed() {
        return AgreementSignManager.isAgreed();
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
