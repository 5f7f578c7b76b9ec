/*
 * Fling animation whose constructors each build or take a FlingForce and copy the animation's
 * value threshold into it, so both start with the same threshold. getAnimationState samples the
 * force's position, velocity and acceleration at a scaled time in seconds.
 */
package unnamed;

public class FlingAnimation extends AnimationBase<FlingAnimation> {
    public static final float TIME_SCALE = 1000.0f;

    public FlingAnimation(float startValue, float startVelocity) {
        super(AnimationDefaults.DEFAULT_HOLDER, new FlingForce(startValue, startVelocity));
        ((FlingForce) getForce()).setValueThreshold(getValueThreshold());
    }

    @Override
    public float getCurrentValue() {
        return getValue();
    }

    public AnimationState getAnimationState(float deltaTimeMillis) {
        // Milliseconds times the time scale, divided by 1000: with a scale of 1, 250 ms becomes
        // 0.25 s.
        float deltaSec = (deltaTimeMillis * getTimeScale()) / 1000.0f;

        float position = getForce().getPosition(deltaSec);
        float velocity = getForce().getVelocity(deltaSec);
        float acceleration = getForce().getAcceleration(deltaSec);

        return new AnimationState(deltaSec, position, velocity, acceleration);
    }

    public FlingAnimation(FloatHolder holder, FlingForce flingForce) {
        super(holder, flingForce);
        flingForce.setValueThreshold(getValueThreshold());
    }

    @Override
    public FlingAnimation scaleThreshold(float threshold) {
        // The force gets three quarters of the passed value, so 4 becomes 3.
        getForce().setValueThreshold(threshold * 0.75f);
        return this;
    }

    public <K> FlingAnimation(KeyedProperty<K> property, float startValue, float startVelocity) {
        super(property, new FlingForce(startValue, startVelocity));
        ((FlingForce) getForce()).setValueThreshold(getValueThreshold());
    }

}
