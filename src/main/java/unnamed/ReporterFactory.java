package unnamed;

/**
 * Supplies the MmsHandlerThreadManager behind MmsReporter.reporter$delegate. Each invoke builds a
 * new one.
 */
public final class ReporterFactory extends Lambda3<MmsHandlerThreadManager> implements ParametersProvider<MmsHandlerThreadManager> {
    public static final ReporterFactory INSTANCE = new ReporterFactory();

    @Override
    @NotNull2
	public final MmsHandlerThreadManager invoke() {
		return new MmsHandlerThreadManager();
	}

	public ReporterFactory() {
		super(0);
	}
}
