/*
 * Drives an animation from a physical model by accumulating elapsed time across frames and asking
 * the model for position and velocity at that time. Subclasses set up the model in prepareModel,
 * which start calls before pushing the value threshold to the model. Each frame adds the change in
 * model position to the value, and the run ends, clearing the time and position bookkeeping, when
 * the value leaves its bounds or the model reports equilibrium.
 */
package unnamed;

/**
 * Animation whose value and velocity are driven by a {@link PhysicalModel}.
 */
public abstract class PhysicsAnimation<T extends PhysicalModel> extends
        AnimationBase2<PhysicsAnimation<T>> {
    public static final int MILLIS_PER_SECOND = 1000;

    public T model;
    public float lastPosition = 0.0f;
    public long elapsedTime;

    public <K> PhysicsAnimation(K object, KeyedProperty<K> property, T model) {
        super(object, property);
        this.model = model;
        this.model.setValueThreshold(getValueThreshold());
    }

    public T getModel() {
        return model;
    }

    @Override
    public void setValueThreshold(float minVisibleChange) {
        model.setValueThreshold(minVisibleChange);
    }

    @Override
    public void start() {
        if (model == null) {
            throw new UnsupportedOperationException("Incomplete Animation: Physical Model should be set!");
        }
        prepareModel();
        model.setValueThreshold(getValueThreshold());
        super.start();
    }

    @Override
    public boolean updateValueAndVelocity(long simulatedDuration) {
        elapsedTime += simulatedDuration;
        // Model time is in seconds: after frames of 16 and 17 ms, elapsedTime is 33 and deltaTime
        // is 0.033.
        float deltaTime = elapsedTime / (float) MILLIS_PER_SECOND;

        final float position = model.getPosition(deltaTime);

        // Only the change since the last frame is added, so the value keeps its starting offset:
        // starting at 50 with model positions 10 then 25 gives values 60 then 75.
        value += (position - lastPosition);
        lastPosition = position;
        velocity = model.getVelocity(deltaTime);

        // finished when the value leaves [minValue, maxValue] or the model is at rest
        boolean finished = false;
        if (value < minValue) {
            value = minValue;
            finished = true;
        } else if (value > maxValue) {
            value = maxValue;
            finished = true;
        } else if (isAtEquilibrium(value, velocity)) {
            finished = true;
        }

        if (finished) {
            reset();
        }
        return finished;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the bookkeeping here means a restarted animation measures time and position
        // from zero again.
        reset();
    }

    @Override
    public float getAcceleration(float velocity, float finalValue) {
        return 0;
    }

    public abstract void prepareModel();

    @Override
    public boolean isAtEquilibrium(float value, float velocity) {
        return model.isAtEquilibrium(value, velocity);
    }


    /**
     * Reset the internal state.
     */
    public void reset() {
        elapsedTime = 0;
        lastPosition = 0.0f;
    }
}
