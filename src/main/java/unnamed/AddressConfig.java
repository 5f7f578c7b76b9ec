/*
 * Holds a service name and its address map as plain mutable fields set through setters.
 */
package unnamed;


import java.util.Map;

public class AddressConfig {
    public String serviceName;

    public Map<String, String> addresses;

    public Map<String, String> getAddresses() {
        // A null or empty map is only logged; it is still returned unchanged, so callers must
        // handle null themselves.
        if (addresses == null || addresses.size() == 0) {
            Logger2.i("Serving", "addresses is empty");
        }
        return addresses;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setAddresses(Map<String, String> addresses) {
        this.addresses = addresses;
    }

    public String getServiceName() {
        return serviceName;
    }
}
