/*
 * Context element that turns a boolean flag into a FlagConversion.
 */
package unnamed;

@ExperimentalApi
@SinceVersion(version = "1.3")
@InternalApi
public interface FlagConverter extends ContextElement {


    @ExperimentalApi
    @InternalApi
    @NotNull
    FlagConversion convertFlag(boolean flag);

}
