/*
 * Links a list of spring animations so that motion spreads outward from one focused spring.
 * Springs come from a pool or are created, and the list is capped at maxChainSize by evicting the
 * first. Each spring gets stiffness and damping from providers given its distance to the focus,
 * reapplied on the focused spring's start whenever dirty is set. When any spring ends, its final
 * value passes to the neighbour farther from the focus, either as a pooled, tracked Choreographer
 * frame callback or as a bound.
 */
package unnamed;

import android.util.Log;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpringChain implements AnimationBase2.StartListener, AnimationBase2.EndListener {
  public static final String TAG = "SpringChain";
  public static final int DEFAULT_CHAIN_SIZE = 16;
  /**
   * Integer.MIN_VALUE means no focus; removeAt, setFocusIndex and addObjectAt check this value
   * before using the focus.
   */
  public int focusIndex = Integer.MIN_VALUE;
  public List<SpringAnimation> animations = new ArrayList<>();
  public Pool.SimplePool<SpringAnimation> animationPool;
  public Pool.SimplePool<ChainFrameCallback> callbackPool;
  /**
   * Set by changed settings or a focus move and cleared by the onStart that reapplies them; it
   * starts true so the first focused start configures every spring.
   */
  public AtomicBoolean dirty = new AtomicBoolean(true);
  /**
   * Base values passed to the providers and given to created or reset springs.
   */
  public float stiffness = 228f;
  public float damping = 30;
  public ValueProvider<Float> stiffnessProvider;
  public ValueProvider<Float> dampingProvider;
  public int maxChainSize;
  public SpringController controller;
  public boolean continuous = false;
  /**
   * Float.MAX_VALUE means unset, so createObject leaves a new spring's threshold alone.
   */
  public float maxDisplacement = Float.MAX_VALUE;
  public long frameDelay = 0;
  public boolean useFrameCallback = true;


  /**
   * Callbacks posted but not yet run; doFrame removes its own entry, and reset and cancelAll
   * withdraw the rest.
   */
  public List<ChainFrameCallback> pendingCallbacks;

  public SpringChain(int maxChainSize) {

    // A negative size becomes 16; the callback pool holds twice the chain size, 32 by default.
    if (maxChainSize < 0) {
      maxChainSize = DEFAULT_CHAIN_SIZE;
    }
    this.maxChainSize = maxChainSize;
    this.callbackPool = new Pool.SimplePool<>(maxChainSize * 2);
    this.animationPool = new Pool.SimplePool<>(maxChainSize);
    this.pendingCallbacks = new ArrayList<>();

    stiffnessProvider = new DecayWeight();
    dampingProvider = new DecayWeight();


    // This default controller counts every index as a spring index, so applyMotion always animates
    // rather than moves.
    this.controller = new SpringController(maxChainSize, this) {
      @Override
      public boolean isSpringIndex(final int index) {
        return true;
      }

      @Override
      public int getFixedIndex() {
        return 0;
      }
    };
  }

  public static SpringChain create(int maxChainSize) {
    return new SpringChain(maxChainSize);
  }

  public static SpringChain createWithSpring(int maxChainSize, float s, float d) {
    return create(maxChainSize).setStiffness2(s).setDamping2(d);
  }

  private boolean isValidIndex(int index) {
    return index >= 0 && index < animations.size();
  }

  public boolean isContinuous() {
    return continuous;
  }

  /**
   * Spring indexes animate to posX and posY; other indexes jump to posX, and only while the
   * controller is unlocked.
   */
  public void applyMotion(SpringAnimation t, float posX, float posY, int index) {
    if (controller.isSpringIndex(index)) {
      t.animateTo(posX, posY);
    } else {
      if (!controller.isLocked()) {
        t.moveTo(posX);
      }
    }
  }

  /**
   * Applies the motion now when frame callbacks are off; otherwise it refills a pooled or new
   * callback, posts it for the next frame or after frameDelay milliseconds, and records it so it
   * can be withdrawn.
   */
  public final void scheduleMotion(SpringAnimation t, float posX, float posY, int index) {
    if (!useFrameCallback) {
      applyMotion(t, posX, posY, index);
    } else {
      ChainFrameCallback chainFrameCallback = callbackPool.acquire();
      if (chainFrameCallback == null) {
        chainFrameCallback = new ChainFrameCallback();
      }
      if (frameDelay <= 0) {
        Choreographer.getInstance()
                .postFrameCallback(chainFrameCallback
                        .setTarget(t)
                        .setPosX(posX)
                        .setPosY(posY)
                        .setIndex(index)
                );
      } else {
        Choreographer.getInstance()
                .postFrameCallbackDelayed(chainFrameCallback.setTarget(t)
                        .setPosX(posX)
                        .setPosY(posY)
                        .setIndex(index), frameDelay);
      }
      pendingCallbacks.add(chainFrameCallback);
    }
  }

  /**
   * index is the distance from the focus, not the list position; the providers derive this
   * spring's values from the chain's base stiffness and damping and that distance.
   */
  public void configureSpring(SpringAnimation spring, int index) {
    SpringConfig springConfig = spring.getSpring();
    {
      float stif = stiffnessProvider
              .a(getStiffness(),
                      index)
              .floatValue();
      springConfig.setStiffness(stif);
    }
    {
      float damp = dampingProvider.a(getDamping(), index)
              .floatValue();
      springConfig.setDamping(damp);
    }
  }

  /**
   * 遍历所有的弹簧引用，配置弹簧
   */
  public void reconfigureAll() {

    // Needs a valid focusIndex, which holds when called from onStart, since the chain registers as
    // a start listener only on the focused spring. With focus 2 among five springs, the focus gets
    // distance 0, indexes 3 and 4 get 1 and 2, and indexes 1 and 0 get 1 and 2.
    configureSpring(animations.get(focusIndex), 0);
    for (int i = focusIndex + 1, len = animations.size(); i < len; i++) {
      configureSpring(animations.get(i), i - focusIndex);
    }
    for (int i = focusIndex - 1; i >= 0; i--) {
      configureSpring(animations.get(i), focusIndex - i);
    }
  }

  public SpringAnimation resetObject(SpringAnimation t) {
    return t.reset(null, null, stiffness, damping, 1f, 0f);
  }

  public SpringChain removeAt(int index) {
    if (isValidIndex(index)) {
      // Keeps focusIndex on the same spring: removing index 1 with focus 3 moves focus to 2, while
      // removing the focused spring detaches the listener and clears focus.
      if (index == focusIndex) {
        animations.get(index).removeStartListener(this);
        focusIndex = Integer.MIN_VALUE;
      } else if (index < focusIndex) {
        focusIndex--;
      }
      animationPool.release(animations.remove(index));
    }
    return this;
  }

  public SpringChain setListener(SpringListener listener) {
    return this;
  }

  public void cancelAll() {
    // Clears the bounds set by onEnd but leaves the animations running, unlike reset, which also
    // cancels them and zeroes their start velocity.
    for (int i = 0; i < animations.size(); i++) {
      SpringAnimation springAnimation = animations.get(i);
      springAnimation.setMinValue(-Float.MAX_VALUE);
      springAnimation.setMaxValue(Float.MAX_VALUE);
    }
    // Withdraws callbacks that have not run yet, so no stale neighbour move happens later.
    if (pendingCallbacks.size() > 0) {
      Log.i(TAG, "remain chain frame callback:" + pendingCallbacks.size());
      for (ChainFrameCallback sc : pendingCallbacks) {
        Choreographer.getInstance().removeFrameCallback(sc);
      }
    }
    pendingCallbacks.clear();
  }

  public SpringAnimation recycleObject(SpringAnimation t) {
    return t.recycle();
  }

  public SpringChain setController(SpringController controller) {
    this.controller = controller;
    return this;
  }

  public SpringChain setMaxChainSize(int maxChainSize) {
    this.maxChainSize = maxChainSize;
    return this;
  }

  public SpringChain setDamping2(float damping) {
    this.damping = pickValue(this.damping, damping);
    return this;
  }

  /**
   * Out-of-range or unchanged indexes are ignored; otherwise the start listener moves to the new
   * focused spring and dirty is set, because every distance changes.
   */
  public SpringChain setFocusIndex(int focusIndex) {
    if (!isValidIndex(focusIndex))
      return this;
    if (this.focusIndex == focusIndex)
      return this;
    if (this.focusIndex != Integer.MIN_VALUE)
      animations.get(this.focusIndex).removeStartListener(this);
    this.focusIndex = focusIndex;
    animations.get(focusIndex).addStartListener(this);
    dirty.set(true);
    return this;
  }

  public SpringChain focusAt(int index) {
    setFocusIndex(index);
    return this;
  }

  public SpringChain setStiffness2(float stiffness) {
    this.stiffness = pickValue(this.stiffness, stiffness);
    return this;
  }

  public SpringChain setDampingProvider(ValueProvider<Float> dampingProvider) {
    this.dampingProvider = pickProvider(this.dampingProvider, dampingProvider);
    return this;
  }

  public SpringChain setFrameDelay(long frameDelay) {
    this.frameDelay = frameDelay;
    return this;
  }

  public SpringChain setUseFrameCallback(boolean useFrameCallback) {
    this.useFrameCallback = useFrameCallback;
    return this;
  }

  public SpringChain setStiffnessProvider(ValueProvider<Float> stiffnessProvider) {
    this.stiffnessProvider = pickProvider(this.stiffnessProvider, stiffnessProvider);
    return this;
  }

  public void reset() {
    for (int i = 0; i < animations.size(); i++) {
      SpringAnimation springAnimation = animations.get(i);
      springAnimation.cancel();
      springAnimation.setMinValue(-Float.MAX_VALUE);
      springAnimation.setMaxValue(Float.MAX_VALUE);
      springAnimation.setStartVelocity(0f);
    }
    if (pendingCallbacks.size() > 0) {
      Log.i(TAG, "remain chain frame callback:" + pendingCallbacks.size());
      for (ChainFrameCallback sc : pendingCallbacks) {
        Choreographer.getInstance().removeFrameCallback(sc);
      }
    }
    pendingCallbacks.clear();
  }

  /**
   * Cancels the focused spring only, and only when focus is in range.
   */
  public void startFocused() {
    if (isValidIndex(getFocusIndex())) {
      animations.get(focusIndex).cancel();
    }
  }

  public SpringChain setContinuous(boolean continuous) {
    this.continuous = continuous;
    return this;
  }

  /**
   * Applies the threshold to existing springs now; createObject applies it to later ones.
   */
  public SpringChain setMaxDisplacement(float displacement) {
    this.maxDisplacement = displacement;
    for (int i = 0; i < animations.size(); i++) {
      SpringAnimation springAnimation = animations.get(i);
      springAnimation.setValueThreshold(displacement);
    }
    return this;
  }

  @Override
  public void onStart(AnimationBase2 animationBase2, float velocity, float animationValue) {
    if (animations.size() <= 0) return;
    // compareAndSet lets only one start reapply the settings per change.
    if (dirty.compareAndSet(true, false)) {
      reconfigureAll();
    }
  }

  @Override
  public void onEnd(AnimationBase2 animation, float finalValue, float finalVelocity,
                    boolean isCanceled) {

    // Propagation runs away from the focus: the focused spring reaches both neighbours, a spring
    // before it reaches its previous neighbour, and a spring after it reaches its next one.
    int current = animations.indexOf((SpringAnimation) animation);

    int prev = -1, next = -1;
    if (current == focusIndex) {
      prev = current - 1;
      next = current + 1;
    } else if (current < focusIndex) {
      prev = current - 1;
    } else if (current > focusIndex) {
      next = current + 1;
    }

    if (next > -1 && next < animations.size()) {
      // A cancelled end schedules the neighbour to move to finalValue, with finalVelocity passed
      // as posY; a finished end makes finalValue the next neighbour's lower bound. With focus 2,
      // spring 3 settling at 40 gives spring 4 a minimum of 40.
      if (isCanceled) {
        scheduleMotion(animations.get(next), finalValue, finalVelocity, next);
      } else {
        animations.get(next).setMinValue(finalValue);
      }
    }
    if (prev > -1 && prev < animations.size()) {
      if (isCanceled) {
        scheduleMotion(animations.get(prev), finalValue, finalVelocity, prev);
      } else {
        // Before the focus, finalValue becomes the previous neighbour's upper bound instead.
        animations.get(prev).setMaxValue(finalValue);
      }
    }
  }


  public SpringChain addObjectAt(int index, SpringListener listener) {
    // Pooled springs are reset to the base settings; new ones come from createObject.
    SpringAnimation obj = animationPool.acquire();
    if (obj == null) {
      obj = createObject();
    } else {
      resetObject(obj);
    }
    // At capacity the first spring is recycled and pooled, and a positive index moves down one so
    // it still points at the same neighbour.
    if (animations.size() > maxChainSize - 1) {
      Log.i(TAG, "addObject: remove first");

      SpringAnimation T = this.animations.get(0);
      this.animations.remove(0);
      recycleObject(T);
      animationPool.release(T);
      if (index > 0) {
        index--;
      }
    }
    obj
            .addListener(listener)
            .addEndListener(this);

    // A negative index appends to the end.
    if (index < 0) {
      index = animations.size();
    }
    this.animations.add(index, obj);
    // Distance from the focus, or index plus one when there is no focus: appending at 3 with no
    // focus gives distance 4.
    configureSpring(obj, Math.abs(index - (focusIndex == Integer.MIN_VALUE ? -1 : focusIndex)));
    return this;
  }

  public SpringChain addObject(SpringListener listener) {
    Log.i(TAG, "addObject: listener=" + listener);
    return addObjectAt(-1, listener);
  }

  public SpringAnimation createObject() {
    SpringAnimation spring;
    // Only continuous chains get ScrollSpring, with its smoothed steps and threshold-based
    // equilibrium.
    if (continuous) {
      spring = new ScrollSpring(new FloatHolder(0f),
              stiffness,
              damping,
              1f,
              0f);
    } else {
      spring = new SpringAnimation(new FloatHolder(0f),
              stiffness,
              damping,
              1f,
              0f);
    }
    if (Float.compare(maxDisplacement, Float.MAX_VALUE) != 0) {
      spring.setValueThreshold(maxDisplacement);
    }
    return spring;
  }

  /**
   * Returns the new value and sets dirty only if Float.compare finds a difference, which also
   * tells 0.0 from -0.0; the next focused start then reapplies the settings.
   */
  public float pickValue(float original, float newValue) {
    if (Float.compare(original, newValue) == 0) {
      return original;
    }
    dirty.compareAndSet(false, true);
    return newValue;
  }

  /**
   * Keeps the old provider when it is the same object or equals the new one; otherwise it sets
   * dirty, and a null replaces a non-null provider.
   */
  public ValueProvider pickProvider(ValueProvider o, ValueProvider n) {
    if (o == n) return o;
    if (o != null && o.equals(n))
      return o;
    dirty.compareAndSet(false, true);
    return n;
  }

  public List<SpringAnimation> getObjects() {
    return animations;
  }

  public SpringController getController() {
    return controller;
  }

  public float getDamping() {
    return damping;
  }

  public int getFocusIndex() {
    return focusIndex;
  }

  public SpringAnimation getFocusedObject() {
    // Null when the chain is empty or focus is unset or out of range.
    if (animations.size() == 0) return null;
    if (focusIndex >= 0 && focusIndex < animations.size())
      return animations.get(focusIndex);
    return null;
  }

  public float getStiffness() {
    return stiffness;
  }

  public ValueProvider<Float> getDampingProvider() {
    return dampingProvider;
  }

  public long getFrameDelay() {
    return frameDelay;
  }

  public List<SpringAnimation> getObjectList() {
    return animations;
  }

  public ValueProvider<Float> getStiffnessProvider() {
    return stiffnessProvider;
  }

  public float getMaxDisplacement() {
    return maxDisplacement;
  }

  public boolean isUseFrameCallback() {
    return useFrameCallback;
  }

  /**
   * Reusable carrier for one scheduled motion; each setter returns this, so a pooled instance is
   * refilled in one chain before posting.
   */
  public class ChainFrameCallback implements Choreographer.FrameCallback {
    public int index;
    public float posX, posY;
    public SpringAnimation target;

    public int getIndex() {
      return index;
    }

    public ChainFrameCallback setIndex(int index) {
      this.index = index;
      return this;
    }

    public ChainFrameCallback setBaseValue(float baseValue) {
      return this;
    }

    public ChainFrameCallback setTarget(SpringAnimation target) {
      this.target = target;
      return this;
    }

    /**
     * Applies the stored motion, then returns this callback to the pool and drops it from
     * pendingCallbacks, so each post is consumed once.
     */
    @Override
    public void doFrame(long frameTimeNanos) {
      applyMotion(target, posX, posY, index);
      callbackPool.release(this);
      pendingCallbacks.remove(this);
    }

    public ChainFrameCallback setPosX(float posX) {
      this.posX = posX;
      return this;
    }

    public ChainFrameCallback setPosY(float posY) {
      this.posY = posY;
      return this;
    }

  }
}
