/*
 * Final subclass adding no members, used wherever a ReflectiveFactory instance is required.
 */
package unnamed;

public final class ReflectiveFactoryImpl extends ReflectiveFactory {
}
