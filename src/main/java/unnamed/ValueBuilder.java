/*
 * Drives a property animation with a FlingForce model bounded by minimum and maximum values. The
 * constructor copies the animation's value threshold into the model, and the setters change the
 * bounds and return this so calls can be chained.
 */
package unnamed;

public class ValueBuilder extends PhysicsAnimation<FlingForce> {

    public <K> ValueBuilder(K object, KeyedProperty<K> property, float minValue, float maxValue) {
        super(object, property, new FlingForce(minValue, maxValue));
        ((FlingForce) getModel()).setValueThreshold(getValueThreshold());
    }

    @Override
    public void prepareModel() {
        model.prepare();
    }

    public ValueBuilder setMinValue(float value) {
        ((FlingForce) model).setMinValue(value);
        return this;
    }

    public ValueBuilder setMaxValue(float value) {
        ((FlingForce) model).setMaxValue(value);
        return this;
    }
}
