package unnamed;

/**
 * Callbacks invoked with DnsDataInfo when something starts and stops.
 */
public interface MessageListener {

	void onStart(DnsDataInfo info);

	void onStop(DnsDataInfo info);
}
