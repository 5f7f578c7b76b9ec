package unnamed;

import java.util.Objects;

/**
 * Scales a weight down according to its position using a power-law decay, leaving position 0
 * untouched.
 */
public class DecayWeight implements WeightFunction<Float> {
    public static final float DEFAULT_DECAY_RATE = 0.0f;

    public static final float DECAY_FACTOR = 0.18f;
    public float decayRate;

    public DecayWeight() {
        this(DEFAULT_DECAY_RATE);
    }

    public DecayWeight(float decayRate) {
        this.decayRate = decayRate;
    }

    public float getDecayRate() {
        return decayRate;
    }

    public DecayWeight setDecayRate(float decayRate) {
        this.decayRate = decayRate;
        return this;
    }

    @Override
    public Float weigh(Float weighs, int pos) {
        if (pos == 0) {
            return weighs;
        }
        // Multiplies by (pos + 1)^(-decayRate * 0.18). With decayRate 5, pos 1 and weight 10 the
        // factor is 2^-0.9 ≈ 0.536, giving about 5.36; a decayRate of 0 keeps every weight
        // unchanged.
        return (float) Math.pow(pos + 1, -decayRate * DECAY_FACTOR) * weighs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DecayWeight that = (DecayWeight) o;
        // Float.compare treats NaN as equal to itself and treats 0.0 as different from -0.0.
        return Float.compare(that.decayRate, decayRate) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(decayRate);
    }
}
