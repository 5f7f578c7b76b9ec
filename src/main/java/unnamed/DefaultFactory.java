/*
 * A two-argument factory singleton that takes a scope key and definition parameters, resolves an
 * instance through InstanceResolver and casts it to ViewModel. The untyped invoke casts its two
 * arguments and hands them to the typed one.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class DefaultFactory extends LambdaBase implements BinaryFunction {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    @Override
    public Object invoke(Object o, Object o2) {
        return invoke((CoroutineScopeKey) o, (DefinitionParameters) o2);
    }

    public DefaultFactory() {
        super(2);
    }

    @NotNull
    public final ViewModel invoke(@NotNull CoroutineScopeKey factory, @NotNull DefinitionParameters it) {
        KotlinIntrinsicsHelper.checkNotNullParameter(factory, "$this$factory");
        KotlinIntrinsicsHelper.checkNotNullParameter(it, "it");
        KotlinIntrinsicsHelper.reifiedOperationMarker(4, "T");
        // Resolution is keyed on the class for Object.class, and the result is cast to ViewModel,
        // which throws ClassCastException for any other type.
        return (ViewModel) InstanceResolver.resolve(factory, ReflectionHelper.getOrCreateKotlinClass(Object.class), it);
    }
}
