/*
 * Mutable holder for one float, readable and writable directly or through the getter and setter.
 */
package unnamed;

public final class FloatHolder {
    public float value;

    public FloatHolder(float value) {
        this.value = 0.0F;
        this.setValue(value);
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
