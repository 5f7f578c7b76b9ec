/*
 * Immutable record of one network call's timing breakdown, plus whether the response came over
 * QUIC. Callers chain setters on EventListenerInfoBuilder and then call build, which passes the
 * builder to the constructor to copy every field. Any field never set stays 0 or false.
 */
package unnamed;

public final class EventListenerInfo {
    /**
     * The fields are public final and also exposed through getters. Units are whatever the setters
     * were given, since nothing here converts them.
     */
    public final long callTotalTime;
    public final long clientProcessingRequestDuration;
    public final long dnsResolutionDuration;
    public final boolean isQuicResponse;
    public final long proxySelectTime;
    public final long queueWaitingDuration;
    public final long requestSendingDuration;
    public final long responseBodyParsingDuration;
    public final long responseReceivingDuration;
    public final long serverProcessingDuration;
    public final long tcpConnectionDuration;
    public final long tlsConnectionDuration;
    public final long totalConnectionDuration;

    /**
     * Mutable collector whose setters each assign one field and return this for chaining. It can
     * be reused after build, because build takes a snapshot.
     */
    public static class EventListenerInfoBuilder {
        public long callTotalTime;
        public long clientProcessingRequestDuration;
        public long dnsResolutionDuration;
        public boolean isQuicResponse;
        public long proxySelectTime;
        public long queueWaitingDuration;
        public long requestSendingDuration;
        public long responseBodyParsingDuration;
        public long responseReceivingDuration;
        public long serverProcessingDuration;
        public long tcpConnectionDuration;
        public long tlsConnectionDuration;
        public long totalConnectionDuration;

        /**
         * Nothing here adds tcpConnectionDuration and tlsConnectionDuration together, so the total
         * holds only what the caller passes.
         */
        public EventListenerInfoBuilder setTotalConnectionDuration(long totalConnectionDuration) {
            this.totalConnectionDuration = totalConnectionDuration;
            return this;
        }

        /**
         * Creates a new instance on each call. Changing the builder afterwards leaves earlier
         * results untouched, because the longs and the boolean are copied by value.
         */
        public EventListenerInfo build() {
            return new EventListenerInfo(this);
        }

        /**
         * Also independent of the phase durations: setting only this gives an object whose other
         * durations are all 0.
         */
        public EventListenerInfoBuilder setCallTotalTime(long totalTime) {
            this.callTotalTime = totalTime;
            return this;
        }

        /**
         * Client processing, request sending, server processing, response receiving and body
         * parsing each have their own setter, so any phase that is not measured stays 0 rather
         * than being estimated.
         */
        public EventListenerInfoBuilder setClientProcessingRequestDuration(long clientProcessingRequestDuration) {
            this.clientProcessingRequestDuration = clientProcessingRequestDuration;
            return this;
        }

        public EventListenerInfoBuilder setDnsResolutionDuration(long dnsResolutionDuration) {
            this.dnsResolutionDuration = dnsResolutionDuration;
            return this;
        }

        public EventListenerInfoBuilder setProxySelectTime(long proxySelectTime) {
            this.proxySelectTime = proxySelectTime;
            return this;
        }

        public EventListenerInfoBuilder setQueueWaitingDuration(long queueWaitingDuration) {
            this.queueWaitingDuration = queueWaitingDuration;
            return this;
        }

        /**
         * The only non-long field; if left unset it reads false.
         */
        public EventListenerInfoBuilder setQuicResponse(boolean isQuicResponse) {
            this.isQuicResponse = isQuicResponse;
            return this;
        }

        public EventListenerInfoBuilder setRequestSendingDuration(long requestSendingDuration) {
            this.requestSendingDuration = requestSendingDuration;
            return this;
        }

        public EventListenerInfoBuilder setResponseBodyParsingDuration(long responseBodyParsingDuration) {
            this.responseBodyParsingDuration = responseBodyParsingDuration;
            return this;
        }

        public EventListenerInfoBuilder setResponseReceivingDuration(long responseReceivingDuration) {
            this.responseReceivingDuration = responseReceivingDuration;
            return this;
        }

        public EventListenerInfoBuilder setServerProcessingDuration(long serverProcessingDuration) {
            this.serverProcessingDuration = serverProcessingDuration;
            return this;
        }

        public EventListenerInfoBuilder setTcpConnectionDuration(long tcpConnectionDuration) {
            this.tcpConnectionDuration = tcpConnectionDuration;
            return this;
        }

        public EventListenerInfoBuilder setTlsConnectionDuration(long tlsConnectionDuration) {
            this.tlsConnectionDuration = tlsConnectionDuration;
            return this;
        }
    }

    /**
     * Public, so an instance can also be made from a builder directly. It copies field by field,
     * and a null builder throws NullPointerException.
     */
    public EventListenerInfo(EventListenerInfoBuilder builder) {
        this.callTotalTime = builder.callTotalTime;
        this.proxySelectTime = builder.proxySelectTime;
        this.queueWaitingDuration = builder.queueWaitingDuration;
        this.dnsResolutionDuration = builder.dnsResolutionDuration;
        this.tcpConnectionDuration = builder.tcpConnectionDuration;
        this.tlsConnectionDuration = builder.tlsConnectionDuration;
        this.totalConnectionDuration = builder.totalConnectionDuration;
        this.clientProcessingRequestDuration = builder.clientProcessingRequestDuration;
        this.requestSendingDuration = builder.requestSendingDuration;
        this.serverProcessingDuration = builder.serverProcessingDuration;
        this.responseReceivingDuration = builder.responseReceivingDuration;
        this.responseBodyParsingDuration = builder.responseBodyParsingDuration;
        this.isQuicResponse = builder.isQuicResponse;
    }

    /**
     * The getters return the stored values unchanged, the same as reading the public fields.
     */
    public long getCallTotalTime() {
        return this.callTotalTime;
    }

    public long getClientProcessingRequestDuration() {
        return this.clientProcessingRequestDuration;
    }

    public long getDnsResolutionDuration() {
        return this.dnsResolutionDuration;
    }

    public long getProxySelectTime() {
        return this.proxySelectTime;
    }

    public long getQueueWaitingDuration() {
        return this.queueWaitingDuration;
    }

    public long getRequestSendingDuration() {
        return this.requestSendingDuration;
    }

    public long getResponseBodyParsingDuration() {
        return this.responseBodyParsingDuration;
    }

    public long getResponseReceivingDuration() {
        return this.responseReceivingDuration;
    }

    public long getServerProcessingDuration() {
        return this.serverProcessingDuration;
    }

    public long getTcpConnectionDuration() {
        return this.tcpConnectionDuration;
    }

    public long getTlsConnectionDuration() {
        return this.tlsConnectionDuration;
    }

    public long getTotalConnectionDuration() {
        return this.totalConnectionDuration;
    }

    public boolean isQuicResponse() {
        return this.isQuicResponse;
    }

    @Override
    public String toString() {
        // Lists all thirteen values in the constructor's order, ending with the QUIC flag, for
        // logging.
        return "EvenListerInfo{callTotalTime=" + this.callTotalTime + ", proxySelectTime=" + this.proxySelectTime + ", queueWaitingDuration=" + this.queueWaitingDuration + ", dnsResolutionDuration=" + this.dnsResolutionDuration + ", tcpConnectionDuration=" + this.tcpConnectionDuration + ", tlsConnectionDuration=" + this.tlsConnectionDuration + ", totalConnectionDuration=" + this.totalConnectionDuration + ", clientProcessingRequestDuration=" + this.clientProcessingRequestDuration + ", requestSendingDuration=" + this.requestSendingDuration + ", serverProcessingDuration=" + this.serverProcessingDuration + ", responseReceivingDuration=" + this.responseReceivingDuration + ", responseBodyParsingDuration=" + this.responseBodyParsingDuration + ", isQuicResponse=" + this.isQuicResponse + '}';
    }
}
