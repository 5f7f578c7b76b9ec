/*
 * Process-wide static registry for four services, each kept in a public static field with a
 * matching getter and setter. Setters replace the current instance. Getters return whatever was
 * set last, or null before any set, with no locking or lazy creation.
 */
package unnamed;

public class ServiceLocator {

    public static EventTracker firstService;
    public static RegisteredService secondService;
    public static JsonConverter thirdService;
    public static BluetoothChecker fourthService;

    public static JsonConverter getThird() {
        return thirdService;
    }

    // Getters for each service
    public static EventTracker getFirst() {
        return firstService;
    }

    public static RegisteredService getSecond() {
        return secondService;
    }

    public static BluetoothChecker getFourth() {
        return fourthService;
    }

    // Setters for each service
    public static void setThird(JsonConverter thirdService) {
        ServiceLocator.thirdService = thirdService;
    }

    public static void setFirst(EventTracker firstService) {
        ServiceLocator.firstService = firstService;
    }

    public static void setSecond(RegisteredService secondService) {
        ServiceLocator.secondService = secondService;
    }

    public static void setFourth(BluetoothChecker fourthService) {
        ServiceLocator.fourthService = fourthService;
    }
}
