/*
 * Declares a four-argument function returning R, extending Function.
 */
package unnamed;

public interface QuadFunction<First, Second, Third, Fourth, R> extends Function<R>{
    R invoke(First first, Second second, Third third, Fourth fourth);
}
