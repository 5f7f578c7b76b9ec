/*
 * Provides one shared pair of executors, a four-thread pool for HTTP DNS work and a single-thread
 * executor for reports, created once through a lazily loaded holder class.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsExecutor {
    public ExecutorService httpDnsExecutor;
    public ExecutorService reportExecutor;
    public int threadCounter = 0;

    public static class InstanceHolder {
        public static final HttpDnsExecutor INSTANCE = new HttpDnsExecutor();

        public static HttpDnsExecutor getInstance() {
            return INSTANCE;
        }
    }

    public static HttpDnsExecutor getInstance() {
        return InstanceHolder.getInstance();
    }

    public HttpDnsExecutor() {
        httpDnsExecutor = Executors.newFixedThreadPool(4, this::newHttpDnsThread);
        reportExecutor = Executors.newSingleThreadExecutor(this::newReportThread);
    }

    /**
     * Both thread factories share threadCounter under this object's lock, so thread numbers are
     * unique across the two pools and follow creation order, for example httpdns-0, report-1,
     * httpdns-2.
     */
    public final synchronized Thread newHttpDnsThread(Runnable r) {
        String threadName = "httpdns-" + (threadCounter++);
        return new Thread(r, threadName);
    }

    public final synchronized Thread newReportThread(Runnable r) {
        String threadName = "report-" + (threadCounter++);
        return new Thread(r, threadName);
    }

    public void executeHttpDns(Runnable r) {
        httpDnsExecutor.submit(r);
    }

    public void executeReport(Runnable r) {
        reportExecutor.submit(r);
    }
}
