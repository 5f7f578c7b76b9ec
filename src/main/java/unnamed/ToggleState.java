/*
 * Coroutine context element holding a mutable enabled flag, registered under its Companion key so
 * it can be looked up in a context.
 */
package unnamed;

@InternalApi
public final class ToggleState extends AbstractContextElement {
	@NotNull2
	public static final ToggleState.Companion Key = new ToggleState.Companion();
	@FieldMarker
	public boolean enabled;

	public ToggleState() {
		super(Key);
	}

	public static final class Companion implements CoroutineContext.Key<ToggleState> {
		private Companion() {
		}
	}
}
