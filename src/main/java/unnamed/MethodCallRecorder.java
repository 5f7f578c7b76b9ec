package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * How often each provider method was called in this process, for the log.
 */
public final class MethodCallRecorder {
    public static final MethodCallRecorder INSTANCE = new MethodCallRecorder();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    private MethodCallRecorder() {
    }

    public void record(String method) {
        int count = counts.computeIfAbsent(String.valueOf(method), m -> new AtomicInteger()).incrementAndGet();
        Logger2.info("MethodCallRecorder", method + " called " + count + " times");
    }

    public int count(String method) {
        AtomicInteger count = counts.get(method);
        return count == null ? 0 : count.get();
    }
}
