/*
 * Property reference whose get and getOwner call ReflectionStubs.fail and throw UnreachableError
 * if that call returns.
 */
package unnamed;

@SinceKotlin(version = "1.1")
public class PropertyReferenceStub extends PropertyReference {
   @Override
   @Nullable
   public Object get() {
      ReflectionStubs.fail();
      throw new UnreachableError();
   }

   @Override
   @NotNull
   public TaskProvider getOwner() {
      ReflectionStubs.fail();
      throw new UnreachableError();
   }
}
