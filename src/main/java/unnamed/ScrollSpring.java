/*
 * Spring animation for scrolling that moves its value toward the spring's position in small
 * smoothed steps and uses scale as its equilibrium tolerance. A frame with a pending end value
 * goes through stepScrollAnimation, which retargets the spring from the property's current value
 * and clears the pending value. Later frames go through finishScroll until the spring settles.
 * smoothScroll measures each step from lastValue, which startAnimationInternal seeds and recycle
 * clears.
 */
package unnamed;

public class ScrollSpring extends SpringAnimation {
  /**
   * Tolerance for isAtEquilibrium and step unit in smoothScroll; setValueThreshold only stores it
   * here, and every constructor and recycle set it to 1.
   */
  public float scale;
  public float lastValue = 0f;
  public ScrollSpring(FloatHolder floatValueHolder) {
    super(floatValueHolder);
    setValueThreshold(1f);
  }

  public <K> ScrollSpring(K object, KeyedProperty<K> property) {
    super(object, property);
    setValueThreshold(1f);
  }

  public <K> ScrollSpring(K object, KeyedProperty<K> property, SpringConfig spring) {
    super(object, property, spring);
    setValueThreshold(1f);
  }

  public <K> ScrollSpring(K object, KeyedProperty<K> property, float finalPosition, float position, float velocity, float viriation) {
    super(object, property, finalPosition, position, velocity, viriation);
    setValueThreshold(1f);
  }

  public <K> ScrollSpring(K object, KeyedProperty<K> property, float finalPosition, float position, float stiff, float velocity, float viriation) {
    super(object, property, finalPosition, position, stiff, velocity, viriation);
    setValueThreshold(1f);
  }

  public ScrollSpring(FloatHolder floatValueHolder, float finalPosition, float position, float velocity, float viriation) {
    super(floatValueHolder, finalPosition, position, velocity, viriation);
    setValueThreshold(1f);
  }

  @Override
  public void startAnimationInternal() {
    super.startAnimationInternal();
    // Seeds lastValue so the first smoothScroll measures dx from the starting value.
    lastValue = value;
  }

  @Override
  public boolean updateValueAndVelocity(long deltaT) {

    // Float.MAX_VALUE means no pending end value; a retarget frame always reports the animation as
    // unfinished.
    if (pendingEndValue != Float.MAX_VALUE) {
      stepScrollAnimation(deltaT);
      return false;
    } else {
      return finishScroll(deltaT);
    }
  }
  public final float smoothScroll(float targetValue) {
    float target = targetValue + getValueOffset();
    float dx = target - lastValue;
    lastValue = target;
    float remainder = (Math.abs(value - endValue));
    float newVal;
    // More than 3 from the end, a step of at least 1 jumps to the target and a smaller one moves
    // exactly one unit toward it; a dx of 0 leaves the value unchanged.
    if (Math.abs(remainder) > 3) {
      if (Math.abs(dx) >= 1) {
        newVal = target;
      } else {
        newVal = value + Math.signum(dx) * 1;
      }
    } else {
      if (Math.abs(dx) > 1) {
        newVal = target;
      } else {
        // Near the end, small steps move by scale times (remainder mod scale + 1): value 10,
        // endValue 12, scale 1, dx 0.5 gives 10 + 1 × 1 × (0 + 1) = 11.
        newVal = value + Math.signum(dx) * scale *
                (remainder % scale + 1);
      }
    }
    return newVal;
  }

  public final boolean stepScrollAnimation(long deltaT) {
    endValue = pendingEndValue;

    setStartVelocity(velocity);
    startValue = property.getValue(targetObject);

    // The model works relative to the start value, so the target is passed as a distance.
    springModel.setEndValue(endValue - startValue, velocity);
    // Integer arithmetic: a 16 ms frame advances the model by 16 × 7 / 24 = 4 ms.
    AnimationBase2.Frame frame = springModel.update(deltaT * 7 / 24);

    value = smoothScroll(frame.position);
    velocity = frame.velocity;
    // Clearing the pending value sends the next frame to finishScroll.
    pendingEndValue = Float.MAX_VALUE;
    return false;
  }

  public final boolean finishScroll(long deltaT) {
    AnimationBase2.Frame frame = getSpring().update(deltaT);
    float position = frame.position + getValueOffset();
    // Finishes when either the smoothed value or the raw spring position is at equilibrium, then
    // snaps to the spring's end plus the offset with zero velocity.
    if (!isAtEquilibrium(value = smoothScroll(frame.position), velocity = frame.velocity)
            && !isAtEquilibrium(position, velocity)) {
      return false;
    }
    value = getSpring().getEndPosition() + getValueOffset();
    velocity = 0;
    return true;
  }

  @Override
  public ScrollSpring recycle() {
    super.recycle();
    // Holds a sentinel until the next start seeds lastValue; scale goes back to 1 after
    // super.recycle.
    lastValue = Float.MAX_VALUE;
    setValueThreshold(1f);
    return this;
  }

  @Override
  public boolean isAtEquilibrium(float position, float velocity) {
    // Settled only when speed is under the threshold and the position is within scale of endValue,
    // which is within 1 by default.
    return (double) Math.abs(velocity) < (PhysicalModel.VELOCITY_THRESHOLD_MULTIPLIER *
          1f) &&
            ((Math.abs(position - endValue) < scale));
  }

  @Override
  public void setValueThreshold(float scale) {
    this.scale = scale;
  }
}
