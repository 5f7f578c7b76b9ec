/*
 * Two int state constants, implicitly public static final as interface fields.
 */
package unnamed;

public interface SpinState {
    int IDLE = 0;
    int ACTIVE = 1;
}
