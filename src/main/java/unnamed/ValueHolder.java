/*
 * Holds one Handle, fixed at construction in a final field.
 */
package unnamed;

public final class ValueHolder {
  @FieldMarker
  @NotNull
  public final Handle handle;

  public ValueHolder(@NotNull Handle handle) {
    this.handle = handle;
  }
}
