package unnamed;

/**
 * Represents the value of a property.
 *
 * @param <V> The value type.
 */
public interface ValueProperty<V> extends PropertyBase<V>, ParametersProvider<V> {
    /**
     * Represents the value getter of the property.
     *
     * @param <V> The value type.
     * @see ValueProperty
     */
    interface Getter<V> extends PropertyBase.GetterBase<V>, ParametersProvider<V> {
    }

    /**
     * Returns the value of the property.
     *
     * @return The value of the property.
     */
    V get();

    /** The value getter. */
    @NotNull
    ValueProperty.Getter<V> getGetter();

    /**
     * Returns the delegate object of the property.
     *
     * @return The delegate object, may be null.
     */
    @SinceVersion(version = "1.1")
    @Nullable2
    Object getDelegate();
}
