package unnamed;

import java.util.List;

/**
 * The services whose URLs the route service rewrites: each matches URLs by prefix and is looked
 * up by service name and key.
 */
public class GrsConfig {
    private final String appName;
    private final List<ServiceEntry> services;

    public GrsConfig(String appName, List<ServiceEntry> services) {
        this.appName = appName;
        this.services = services;
    }

    public String getAppName() {
        return appName;
    }

    public List<ServiceEntry> getServices() {
        return services;
    }

    public static class ServiceEntry {
        private final String urlPrefix;
        private final String serviceName;
        private final String key;
        private final String country;

        public ServiceEntry(String urlPrefix, String serviceName, String key, String country) {
            this.urlPrefix = urlPrefix;
            this.serviceName = serviceName;
            this.key = key;
            this.country = country;
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getKey() {
            return key;
        }

        public String getCountry() {
            return country;
        }
    }
}
