package unnamed;

import java.util.Map;

/** Where messages and throwables are reported, with their attributes. */
public interface ReportSink {
    void log(String message, Map<String, ? extends Object> attributes);

    void logThrowable(String message, Throwable throwable, Map<String, ? extends Object> attributes);
}
