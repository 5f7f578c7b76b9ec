/*
 * Property base whose getter, setter and delegate all come from the reflected object that
 * computeReflected obtains through LockProvider.reflect.
 */
package unnamed;

public abstract class ReflectedProperty extends ReflectedBase implements Property {
    public ReflectedProperty() {
    }

    @SinceKotlin(version = "1.1")
    public ReflectedProperty(Object obj) {
        super(obj);
    }

    @Override
    public ValueProperty.Getter getGetter() {
        return ((Property) getReflected()).getGetter();
    }

    @Override
    public Property.Setter getSetter() {
        return ((Property) getReflected()).getSetter();
    }

    @SinceKotlin(version = "1.4")
    public ReflectedProperty(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public ReflectedMember computeReflected() {
        return LockProvider.reflect(this);
    }

    @Override
    @SinceKotlin(version = "1.1")
    public Object getDelegate() {
        return ((Property) getReflected()).getDelegate();
    }

    @Override
    public Object invoke() {
        return get();
    }
}
