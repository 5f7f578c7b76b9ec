/*
 * Represents a generic array type by its element type alone. equals and hashCode depend only on
 * the component type, so an instance matches any GenericArrayType with an equal component,
 * including ones built by the platform.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

@ExperimentalMarker
public final class GenericArrayTypeImpl implements GenericArrayType, NamedType {
    @qf0
    public final Type elementType;

    public GenericArrayTypeImpl(@qf0 Type elementType) {
        e30.p(elementType, "elementType");
        this.elementType = elementType;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        // The class of obj does not matter, only its component type.
        if (obj instanceof GenericArrayType) {
            return e30.g(getGenericComponentType(), ((GenericArrayType) obj).getGenericComponentType());
        }
        return false;
    }

    @Override
    @qf0
    public Type getGenericComponentType() {
        return this.elementType;
    }

    @Override
    @qf0
    public String getTypeName() {
        // Formats the element type through TypeNamesKt.b and appends "[]"; toString returns the
        // same text.
        return TypeNamesKt.b(this.elementType) + "[]";
    }

    @Override
    public int hashCode() {
        return getGenericComponentType().hashCode();
    }

    @Override
    @qf0
    public String toString() {
        return getTypeName();
    }
}
