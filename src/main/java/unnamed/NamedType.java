package unnamed;

import java.lang.reflect.Type;

/**
 * Reflection type whose getTypeName result is declared never null.
 */
@ExperimentalMarker
public interface NamedType extends Type {


	/**
	 * Returns the name of the type specified.
	 */
	@Override
	@NotNull
	String getTypeName();
}
