/*
 * Zero-argument function singleton whose invoke builds a new MmsHandlerThreadManager.
 * MmsReporter's lazy reporter delegate calls it once, on first use.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ReporterFactory extends Lambda<MmsHandlerThreadManager> implements Function0<MmsHandlerThreadManager> {
    public static final ReporterFactory INSTANCE = new ReporterFactory();

    @Override
    @NotNull
	public final MmsHandlerThreadManager invoke() {
		return new MmsHandlerThreadManager();
	}

	public ReporterFactory() {
		super(0);
	}
}
